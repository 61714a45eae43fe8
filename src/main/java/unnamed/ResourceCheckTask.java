/*
 * Runs a supply and maintenance pass for the player's units and sprites. execute starts a new
 * thread that runs run. run stops at once with a message if GameConstants.busy is set. Otherwise
 * it sends ServerLink.useItem requests for ailments, healing, refills, faults and repairs, each
 * only when ResourceStore reports stock. Several passes replace sprite labels, so a later pass
 * overwrites an earlier one's label. Any shortage ends in a warning dialog; otherwise a message
 * says whether anything changed.
 */
package unnamed;

import java.util.Vector;

public final class ResourceCheckTask
  implements Action, Runnable
{
  /**
   * Fixed at construction; when true, run adds the unit healing pass and the sprite hp repair
   * pass.
   */
  private boolean autoMode;
  

  static
  {
    Static.regClass(96);
    initStatics();
  }
  

  public ResourceCheckTask(boolean mode)
  {
    autoMode = mode;
  }
  

  public final void execute()
  {
    // Runs on its own thread so the pauses and server calls inside run do not block the caller.
    new Thread(this).start();
  }
  

  public final void run()
  {
    boolean noResource = false;
    boolean change = false;
    if (GameConstants.busy)
    {
      main.MainGame.showMessage(new StringBuffer()
        .append(TextResources.busyOpening).append(TextResources.busyTopic)
        .append(TextResources.busyMiddle).append(TextResources.busyJoin)
        .append(TextResources.busyDetail).append(TextResources.busyClosing)
        .toString());
      
      // Returns before any request is sent, so neither the dialog nor the changed/unchanged
      // message appears.
      return;
    }
    

    main.MainGame.showMessage(TextResources.checkingMessage);
    
    new WarningSender(autoMode).execute();
    
    // Every useItem call below passes this session id. Units are addressed by list index, sprites
    // by their id field.
    int si = GameData.sessionId;
    Vector us = GameData.units;
    Vector sp = GameData.sprites;
    


    // Clears needsHeal on every unit before the auto healing pass reads it, and sends useItem with
    // 100 for each unit index.
    for (int i = 0; i < us.size(); i++)
    {
      UnitState u = (UnitState)us.elementAt(i);
      u.needsHeal = false;
      ServerLink.getInstance().useItem(si, i, 100);
    }
    


    for (int i = 0; i < us.size(); i++)
    {
      UnitState u = (UnitState)us.elementAt(i);
      
      if (u.firstAilment)
      {
        // Lacking this item still leaves the second ailment to be treated.
        if (ResourceStore.amount(GameConstants.itemIds[12]) <= 0)
        {
          noResource = true;
        }
        else
        {
          ServerLink.getInstance()
            .useItem(si, i, GameConstants.itemIds[12]);
          change = true;
          

          Delay.pause(10);
        }
      }
      if (u.secondAilment)
      {
        if (ResourceStore.amount(GameConstants.itemIds[13]) <= 0)
        {
          noResource = true;
        }
        else
        {
          ServerLink.getInstance()
            .useItem(si, i, GameConstants.itemIds[13]);
          change = true;
          

          Delay.pause(10);
        }
      }
    }
    

    // A longer pause separates the ailment requests from the healing requests.
    Delay.pause(100);
    

    if (autoMode)
    {
      for (int i = 0; i < us.size(); i++)
      {
        UnitState u = (UnitState)us.elementAt(i);
        
        // A unit is healed at health 94 or lower, or when flagged. Health 95 with no flag is
        // skipped. Each unit gets one item, whatever its deficit.
        if ((u.needsHeal) || (u.health < 95))
        {
          if ((ResourceStore.amount(GameConstants.itemIds[0]) <= 0) && 
            (ResourceStore.amount(GameConstants.itemIds[1]) <= 0))
          {
            noResource = true;
          }
          else
          {
            // Prefers itemIds[1] and falls back to itemIds[0]. A shortage is recorded only when
            // both stocks are empty.
            if (ResourceStore.amount(GameConstants.itemIds[1]) > 0)
            {
              ServerLink.getInstance()
                .useItem(si, i, GameConstants.itemIds[1]);
            }
            else {
              ServerLink.getInstance()
                .useItem(si, i, GameConstants.itemIds[0]);
            }
            change = true;
            

            Delay.pause(10);
          }
        }
      }
    }
    

    for (int i = 0; i < sp.size(); i++)
    {
      Sprite s = (Sprite)sp.elementAt(i);
      
      // Inactive sprites only get a label; no request is sent for them.
      if (!s.active)
      {
        s.label = new TextLabel(25, 
          TextResources.inactiveLabel, (byte)0);
        s.label.setPosition(s.x, s.y - 45);
      }
      else
      {
        // Refill item for this sprite type, -1 when none applies.
        int resID;
        // Types 51, 52 and 55 share itemIds[7]; 50 and 56 share itemIds[6]. Any other type gets
        // noRefillLabel without counting as a shortage.
        switch (s.type)
        {

        case 50: 
          resID = GameConstants.itemIds[6];
          break;
        case 51: 
          resID = GameConstants.itemIds[7];
          break;
        case 52: 
          resID = GameConstants.itemIds[7];
          break;
        case 53: 
          resID = GameConstants.itemIds[8];
          break;
        case 54: 
          resID = GameConstants.itemIds[5];
          break;
        case 55: 
          resID = GameConstants.itemIds[7];
          break;
        case 56: 
          resID = GameConstants.itemIds[6];
          break;
        
        default: 
          resID = -1;
          break;
        }
        if (resID != -1)
        {
          if (ResourceStore.amount(resID) > 0)
          {
            ServerLink.getInstance()
              .useItem(si, s.id, resID);
            
            s.label = new TextLabel(25, 
              TextResources.refilledLabel, (byte)0);
            s.label.setPosition(s.x, s.y - 45);
            
            change = true;
          }
          else
          {
            s.label = new TextLabel(25, 
              TextResources.noSupplyLabel, (byte)0);
            s.label.setPosition(s.x, s.y - 45);
            

            noResource = true;
          }
        }
        else
        {
          s.label = new TextLabel(25, 
            TextResources.noRefillLabel, (byte)0);
          s.label.setPosition(s.x, s.y - 45);
        }
      }
    }
    
    for (int i = 0; i < sp.size(); i++)
    {
      Sprite s = (Sprite)sp.elementAt(i);
      
      // Collects the fault results. When both faults are present, the two parts are joined with ",
      // ". The label is replaced only when at least one fault was found.
      String mes = "";
      

      if (s.faults[0])
      {
        if (ResourceStore.amount(GameConstants.itemIds[10]) > 0)
        {
          ServerLink.getInstance()
            .useItem(si, s.id, GameConstants.itemIds[10]);
          

          Delay.pause(10);
          
          mes = TextResources.firstFixLabel;
          change = true;
        }
        else
        {
          mes = TextResources.firstMissingLabel;
          

          noResource = true;
        }
      }
      if (s.faults[1])
      {
        if (ResourceStore.amount(GameConstants.itemIds[9]) > 0)
        {
          ServerLink.getInstance()
            .useItem(si, s.id, GameConstants.itemIds[9]);
          

          Delay.pause(10);
          if (!mes.equals(""))
          {
            mes = new StringBuffer().append(mes).append(", ").toString();
          }
          mes = new StringBuffer().append(mes).append(TextResources.secondFixLabel).toString();
          
          change = true;
        }
        else
        {
          if (!mes.equals(""))
          {
            mes = new StringBuffer().append(mes).append(", ").toString();
          }
          mes = new StringBuffer().append(mes).append(TextResources.secondMissingLabel).toString();
          
          noResource = true;
        }
      }
      if (!mes.equals(""))
      {
        s.label = new TextLabel(25, mes, (byte)0);
        s.label.setPosition(s.x, s.y - 45);
      }
    }
    
    if (autoMode)
    {
      for (int i = 0; i < sp.size(); i++)
      {
        Sprite s = (Sprite)sp.elementAt(i);
        
        // Barracks sprites are never repaired here, whatever their hp.
        if ((s.hp != 100) && (!(s instanceof Barracks)))
        {
          if (ResourceStore.amount(GameConstants.itemIds[11]) <= 0)
          {
            noResource = true;
          }
          else
          {
            // One repair item per started 20 missing points.
            int count = (100 - s.hp) / 20;
            // Testing hp rather than the missing points gives the same remainder because 100 is a
            // multiple of 20. For hp 65, 35/20 is 1 and 65%20 is 5, so 2 items. For hp 40, 60/20
            // is 3 with no remainder, so 3 items.
            if (s.hp % 20 != 0) {
              count++;
            }
            for (int j = 0; j < count; j++)
            {
              ServerLink.getInstance()
                .useItem(si, s.id, GameConstants.itemIds[11]);
            }
            change = true;
            s.label = new TextLabel(25, 
              TextResources.repairedLabel, (byte)0);
            s.label.setPosition(s.x, s.y - 45);
          }
        }
      }
    }
    // A shortage in any pass takes precedence, so the change message is not shown even when some
    // items were used.
    if (noResource)
    {
      MenuFactory.showDialog(
        new StringBuffer().append(TextResources.warningLines[0]).append("\n")
          .append(TextResources.warningLines[3]).toString(), 
        
        new DialogOption(10));
    }
    else
    {
      if (change) {
        main.MainGame.showMessage(TextResources.changedMessage);
      } else {
        main.MainGame.showMessage(TextResources.unchangedMessage);
      }
    }
  }
  
  public static void initStatics() {}
  
  public static void clearStatics() {}
}
