package game;

import game.main.GameEngine;
import game.main.GameMidlet;

import javax.microedition.lcdui.Graphics;

public final class StatsPanel extends BoardState
{
  private final Player card;
  private final ItemIcon icon;
  private final Bar bar;

  StatsPanel(Player card, ItemIcon icon, Bar bar) {
    super(null, null);
    this.card = card;
    this.icon = icon;
    this.bar = bar;
  }

  public final void paint(Graphics g, int x, int y)
  {
    this.card.paint(g, ScreenConst.screenWidth / 2, 37 * Scale.factor, true);
    if(this.icon != null)
    {
      this.icon.paint(g, ScreenConst.screenWidth / 2 + 15 * Scale.factor, 37 * Scale.factor, this.card.highlighted);
    }

    int lineY = 40 * Scale.factor;
    int lineHeight = 15 * Scale.factor;
    GameEngine.font.drawText(g, new StringBuffer(String.valueOf(Strings.hp)).append(this.card.name).toString(), 0, lineY, 0);
    // For the local team, the attack line uses the local stats' two bonuses and always adds "%".
    // For other teams it uses the card's attackBonus and adds attackPercent with "%" only when
    // positive, so bonus 5 with percent 0 shows labels[0] + "5 + ".
    if(this.card.team == GameMidlet.localPlayer.team)
    {
      if(GameMidlet.localStats.bonusA > 0 || GameMidlet.localStats.bonusB > 0)
      {
        GameEngine.font.drawText(g, new StringBuffer(String.valueOf(Strings.labels[0])).append(GameMidlet.localStats.bonusA).append(" + ")
            .append(GameMidlet.localStats.bonusB)
            .append("%").toString(),
            0, lineY += lineHeight, 0);
      }

    }
    else if(this.card.attackBonus > 0 || this.card.attackPercent > 0)
    {
      GameEngine.font.drawText(g, new StringBuffer(String.valueOf(Strings.labels[0])).append(this.card.attackBonus).append(" + ")
          .append(this.card.attackPercent > 0 ?
              new StringBuffer(String.valueOf(this.card.attackPercent)).append("%").toString() : "")
              .toString(),
              0, lineY += lineHeight, 0);
    }

    // Defence follows the same rule as another team's attack line, for every team.
    if(this.card.defenseBonus > 0 || this.card.defensePercent > 0)
    {
      GameEngine.font.drawText(g, new StringBuffer(String.valueOf(Strings.labels[1])).append(this.card.defenseBonus).append(" + ")
          .append(this.card.defensePercent > 0 ?
              new StringBuffer(String.valueOf(this.card.defensePercent)).append("%").toString() : "")
              .toString(),
              0, lineY += lineHeight, 0);
    }
    int scroll = 0;

    // When bar.value exceeds 125 scaled units, the bar is updated with 100 scaled units, and its
    // offset, if non-negative, shifts the label left to scroll it.
    if(this.bar.value > 125 * Scale.factor)
    {
      this.bar.update(100 * Scale.factor);
      if(this.bar.offset >= 0)
      {
        scroll = this.bar.offset;
      }
    }

    GameEngine.font.drawText(g, this.bar.label, 0 - scroll, lineY += lineHeight, 0);
    if(Game.debugMode)
    {
      // Drawn one line below the label without moving lineY, because it is the last line.
      GameEngine.font.drawText(g, new StringBuffer(String.valueOf(Strings.damage)).append(this.card.stats[3]).append(Strings.suffix()).toString(), 0, lineY + lineHeight, 0);
    }

  }
}
