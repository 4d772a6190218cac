/*
 * Keeps two kinds of state and mirrors them to clients: a per-player capability object with
 * balance and showNewBalance, and one SavedData object holding balanceReg as a single string.
 * Server code changes a field and then calls syncData or syncPlayerVariables. Each of these turns
 * the object into a tag and sends it; the client handler later swaps in the received world data,
 * or copies the received player fields, on the main thread. On common setup the two message types
 * are registered, world data first, which fixes their ids. Player values are carried over to a new
 * player entity by the Clone handler.
 */
package net.mcreator.diamecon.network;

import java.util.function.Supplier;

import net.mcreator.diamecon.DiameconMod;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.common.util.FakePlayer;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * The mod's variables: each player's balance and showNewBalance, kept with the player, and the world's
 * balance register, kept with the overworld; both are synced to the clients when they change.
 */
@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class DiameconModVariables {
	@SubscribeEvent
	public static void init(FMLCommonSetupEvent event) {
		// This order decides the message ids (SavedDataSyncMessage first), so it must stay the
		// same on client and server.
		DiameconMod.addNetworkMessage(SavedDataSyncMessage.class, SavedDataSyncMessage::buffer, SavedDataSyncMessage::new, SavedDataSyncMessage::handler);
		DiameconMod.addNetworkMessage(PlayerVariablesSyncMessage.class, PlayerVariablesSyncMessage::buffer, PlayerVariablesSyncMessage::new, PlayerVariablesSyncMessage::handler);
	}

	@SubscribeEvent
	public static void init(RegisterCapabilitiesEvent event) {
		// This registers PlayerVariables as a capability type, so that the token-based
		// PLAYER_VARIABLES_CAPABILITY has a type behind it.
		event.register(PlayerVariables.class);
	}

	@Mod.EventBusSubscriber
	public static class EventBusVariableHandlers {
		/**
		 * The respawned (or returning) player entity takes the old one's values, death included.
		 */
		@SubscribeEvent
		public static void clonePlayer(PlayerEvent.Clone event) {
			// Forge invalidates an entity's capabilities when it is removed, as on death, so they
			// are revived first. Without this, the lookup below comes back empty and the fallback
			// object copies zeros.
			event.getOriginal().reviveCaps();
			// orElse builds a detached object only when the capability is absent; values read from
			// or written to it never reach a player.
			PlayerVariables original = event.getOriginal().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			PlayerVariables clone = event.getEntity().getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
			// Nothing checks whether this was a death or a dimension change, so both fields are
			// copied in every case.
			clone.balance = original.balance;
			clone.showNewBalance = original.showNewBalance;
		}
	}

	/**
	 * World-wide saved data. balanceReg starts as "{}", and the tests parse it as a JSON object
	 * that maps player names to balances.
	 */
	public static class MapVariables extends SavedData {
		public static final String DATA_NAME = "diamecon_mapvars";
		public String balanceReg = "{}";

		/**
		 * Shared factory: get uses it for stored data, and SavedDataSyncMessage uses it for data
		 * received over the network.
		 */
		public static MapVariables load(CompoundTag tag) {
			MapVariables data = new MapVariables();
			data.read(tag);
			return data;
		}

		public void read(CompoundTag nbt) {
			// Reads the same "balanceReg" key that the override below writes, so saving and then
			// loading keeps the value.
			balanceReg = nbt.m_128461_("balanceReg");
		}

		@Override
		public CompoundTag m_7176_(CompoundTag nbt) {
			nbt.m_128359_("balanceReg", balanceReg);
			return nbt;
		}

		/**
		 * Call this after every change to balanceReg. It sends the whole object, not just the
		 * change, to all players through PacketDistributor.ALL. Sending happens only when world is
		 * a Level that fails the m_5776_ check.
		 */
		public void syncData(LevelAccessor world) {
			this.m_77762_();
			if (world instanceof Level level && !level.m_5776_())
				DiameconMod.PACKET_HANDLER.send(PacketDistributor.ALL.noArg(), new SavedDataSyncMessage(this));
		}

		/**
		 * The client's copy. Each SavedDataSyncMessage replaces it outright; until the first one
		 * arrives it is a fresh object holding "{}".
		 */
		static MapVariables clientSide = new MapVariables();

		/**
		 * Any ServerLevelAccessor is resolved through its server to the level Level.f_46428_ and
		 * the data stored there under DATA_NAME, so the caller's own level does not matter on the
		 * server side. Every other accessor, such as a client level, gets clientSide.
		 */
		public static MapVariables get(LevelAccessor world) {
			if (world instanceof ServerLevelAccessor serverLevelAcc) {
				return serverLevelAcc.m_6018_().m_7654_().m_129880_(Level.f_46428_).m_8895_().m_164861_(e -> MapVariables.load(e), MapVariables::new, DATA_NAME);
			} else {
				return clientSide;
			}
		}
	}

	public static class SavedDataSyncMessage {
		private final MapVariables data;

		/**
		 * Decoding side: reads one tag from the buffer and rebuilds the data through load, giving
		 * a new object that no world holds.
		 */
		public SavedDataSyncMessage(FriendlyByteBuf buffer) {
			this.data = MapVariables.load(buffer.m_130260_());
		}

		public SavedDataSyncMessage(MapVariables data) {
			this.data = data;
		}

		public static void buffer(SavedDataSyncMessage message, FriendlyByteBuf buffer) {
			// Sends the full data as one tag, which the decoding constructor reads back.
			buffer.m_130079_(message.data.m_7176_(new CompoundTag()));
		}

		public static void handler(SavedDataSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			// The queued work runs later on the main thread. Only the receiving client applies it;
			// a copy that reaches the server is ignored.
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer())
					MapVariables.clientSide = message.data;
			});
			// The packet is marked handled straight away, before the queued work has run, and
			// whichever side received it.
			context.setPacketHandled(true);
		}
	}

	/**
	 * getCapability compares against this field by identity (==), so every lookup must pass this
	 * same object.
	 */
	public static final Capability<PlayerVariables> PLAYER_VARIABLES_CAPABILITY = CapabilityManager.get(new CapabilityToken<PlayerVariables>() {
	});

	@Mod.EventBusSubscriber
	private static class PlayerVariablesProvider implements ICapabilitySerializable<Tag> {
		@SubscribeEvent
		public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
			// Only Player entities that are not FakePlayer instances get variables; asking any
			// other entity for the capability gives the orElse fallback.
			if (event.getObject() instanceof Player && !(event.getObject() instanceof FakePlayer))
				event.addCapability(new ResourceLocation("diamecon", "player_variables"), new PlayerVariablesProvider());
		}

		/**
		 * There is one PlayerVariables per player entity. The LazyOptional always hands out this
		 * same object, so changes made through getCapability stay on the player and are saved by
		 * serializeNBT.
		 */
		private final PlayerVariables playerVariables = new PlayerVariables();
		private final LazyOptional<PlayerVariables> instance = LazyOptional.of(() -> playerVariables);

		@Override
		public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
			// side is ignored; any other capability gives an empty optional.
			return cap == PLAYER_VARIABLES_CAPABILITY ? instance.cast() : LazyOptional.empty();
		}

		@Override
		public Tag serializeNBT() {
			return playerVariables.writeNBT();
		}

		@Override
		public void deserializeNBT(Tag nbt) {
			playerVariables.readNBT(nbt);
		}
	}

	public static class PlayerVariables {
		/**
		 * The defaults are a balance of 0 and new-balance lines off; nothing in this class bounds
		 * balance.
		 */
		public double balance = 0;
		public boolean showNewBalance = false;

		/**
		 * Sends the values only to this player. Entities that are not ServerPlayer, such as a
		 * client's own player, send nothing.
		 */
		public void syncPlayerVariables(Entity entity) {
			if (entity instanceof ServerPlayer serverPlayer)
				DiameconMod.PACKET_HANDLER.send(PacketDistributor.PLAYER.with(() -> serverPlayer), new PlayerVariablesSyncMessage(this));
		}

		public Tag writeNBT() {
			// The keys "balance" and "showNewBalance" must match the ones readNBT reads.
			CompoundTag nbt = new CompoundTag();
			nbt.m_128347_("balance", balance);
			nbt.m_128379_("showNewBalance", showNewBalance);
			return nbt;
		}

		public void readNBT(Tag tag) {
			// The cast relies on the tag coming from writeNBT; any other Tag type throws
			// ClassCastException.
			CompoundTag nbt = (CompoundTag) tag;
			balance = nbt.m_128459_("balance");
			showNewBalance = nbt.m_128471_("showNewBalance");
		}
	}

	public static class PlayerVariablesSyncMessage {
		private final PlayerVariables data;

		public PlayerVariablesSyncMessage(FriendlyByteBuf buffer) {
			// The decoded values go into a new PlayerVariables that is attached to no player; the
			// handler copies them over.
			this.data = new PlayerVariables();
			this.data.readNBT(buffer.m_130260_());
		}

		public PlayerVariablesSyncMessage(PlayerVariables data) {
			this.data = data;
		}

		public static void buffer(PlayerVariablesSyncMessage message, FriendlyByteBuf buffer) {
			// The cast holds because writeNBT always builds a CompoundTag.
			buffer.m_130079_((CompoundTag) message.data.writeNBT());
		}

		public static void handler(PlayerVariablesSyncMessage message, Supplier<NetworkEvent.Context> contextSupplier) {
			NetworkEvent.Context context = contextSupplier.get();
			context.enqueueWork(() -> {
				if (!context.getDirection().getReceptionSide().isServer()) {
					// The fields are copied into the client player's own capability object rather
					// than replacing it, because the provider owns that object. If the capability
					// is missing, the values land in a throwaway object and are lost.
					PlayerVariables variables = Minecraft.m_91087_().f_91074_.getCapability(PLAYER_VARIABLES_CAPABILITY, null).orElse(new PlayerVariables());
					variables.balance = message.data.balance;
					variables.showNewBalance = message.data.showNewBalance;
				}
			});
			context.setPacketHandled(true);
		}
	}
}
