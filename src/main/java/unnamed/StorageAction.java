/*
 * Each instance performs only the step chosen by its byte. Steps 0 and 1 set the screen's
 * confirmItem to a new StorageAction for the following step, so confirming the input advances the
 * chain. Step 2 ends it without setting a new confirmItem.
 */
package unnamed;

// Three input steps: edit the stored text, save it, then read the interval.
public final class StorageAction
  implements Action
{
  private String str;
  private byte step;
  
  public StorageAction(byte step)
  {
    this.step = step;
  }
  
  public final void execute()
  {
    switch (step)
    {
    case 0: 
      main.MainGame.screen.openInput(TextResources.inputTitles[0], 52, 0);
      
      // A null result leaves the input field as openInput set it.
      str = TipRotator.loadText(TipRotator.fileName);
      
      if (str != null)
      {
        // Newlines are shown as "/n" in the field; step 1 passes the field text to saveText
        // unchanged.
        str = StringUtil.replace(str, "\n", "/n");
        main.MainGame.screen.textField.setText(str);
      }
      main.MainGame.screen.confirmItem = new MenuItem(
        Strings.okLabel, new StorageAction((byte)1));
      

      break;
    case 1: 
      TipRotator.saveText(main.MainGame.screen.textField.getText());
      main.MainGame.screen
        .openInput(TextResources.inputTitles[1], 52, 1);
      main.MainGame.screen.confirmItem = new MenuItem(
        Strings.okLabel, new StorageAction((byte)2));
      

      break;
    case 2: 
      // Empty or non-numeric input keeps the interval as it was.
      try {
        // Empty or non-numeric input leaves intervalSec unchanged.
        TipRotator.intervalSec = Integer.parseInt(
          main.MainGame.screen.textField.getText());
      } catch (NumberFormatException e) {
      }
    }
  }
}
