/*
 * Three world game rules in the player category are declared as static keys, so they are
 * registered when this class is first loaded; other code reads them through these keys, as the
 * balance command does with viewOtherBalances.
 */
package net.mcreator.diamecon.init;

import net.minecraft.world.level.GameRules;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DiameconModGameRules {
	public static final GameRules.Key<GameRules.BooleanValue> DISABLE_PAY = GameRules.m_46189_("disablePay", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(false));
	public static final GameRules.Key<GameRules.BooleanValue> VIEW_OTHER_BALANCES = GameRules.m_46189_("viewOtherBalances", GameRules.Category.PLAYER, GameRules.BooleanValue.m_46250_(true));
	public static final GameRules.Key<GameRules.IntegerValue> BALANCE_DROP_PERCENT = GameRules.m_46189_("balanceDropPercent", GameRules.Category.PLAYER, GameRules.IntegerValue.m_46312_(0));
}
