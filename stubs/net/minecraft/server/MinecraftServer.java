// Stand-in for the Minecraft 1.20.1 server with Forge 47: loads the mods found beside META-INF/mods.toml as
// Forge does, keeps one level (the overworld) with its players, and takes the console lines that the README
// lists. Not rebuilt: saving, respawn, mobs, clients and every other command.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.items.ItemHandlerHelper;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class MinecraftServer {
	private static boolean modsLoaded;
	private final ServerLevel overworld;
	private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
	private final Set<ServerPlayer> operators = new HashSet<>();
	private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

	public MinecraftServer() throws Exception {
		loadMods();
		overworld = new ServerLevel(this);
		registerVanillaCommands();
		MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
	}

	public static void main(String[] args) throws Exception {
		MinecraftServer server = new MinecraftServer();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;)
			server.handle(line);
	}

	/** Mods load once in a process, as in the game; each server started after that gets its own level. */
	private static synchronized void loadMods() throws Exception {
		if (modsLoaded)
			return;
		modsLoaded = true;
		ClassLoader loader = MinecraftServer.class.getClassLoader();
		// Vanilla's items are registered before any mod's.
		Class.forName(Items.class.getName(), true, loader);
		List<Class<?>> classes = new ArrayList<>();
		for (URL modsToml : Collections.list(loader.getResources("META-INF/mods.toml"))) {
			Path root = Path.of(modsToml.toURI()).getParent().getParent();
			try (Stream<Path> files = Files.walk(root)) {
				for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
					String name = root.relativize(file).toString().replace('/', '.').replace('\\', '.').replaceAll("\\.class$", "");
					if (!name.startsWith("net.minecraft") && !name.startsWith("com.mojang"))
						classes.add(Class.forName(name, false, loader));
				}
			}
		}
		IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
		for (Class<?> type : classes)
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor().newInstance();
		for (Class<?> type : classes) {
			Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
			if (subscriber != null)
				(subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(Class.forName(type.getName(), true, loader));
		}
		// Posts RegisterEvent for the item registry alone; Forge posts one for each registry.
		modBus.post(new RegisterEvent(ForgeRegistries.ITEMS));
		modBus.post(new RegisterCapabilitiesEvent());
		modBus.post(new FMLCommonSetupEvent());
	}

	private void registerVanillaCommands() {
		dispatcher.register(Commands.m_82127_("give").requires(s -> s.m_6761_(2)).then(Commands.m_82129_("targets", EntityArgument.m_91466_())
				.then(Commands.m_82129_("item", StringArgumentType.word()).executes(c -> give(c, 1))
						.then(Commands.m_82129_("count", IntegerArgumentType.integer(1)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count")))))));
		LiteralArgumentBuilder<CommandSourceStack> gamerule = Commands.m_82127_("gamerule").requires(s -> s.m_6761_(2));
		for (GameRules.Key<?> key : GameRules.KEYS) {
			GameRules.Value<?> rule = overworld.m_6106_().m_5470_().m_46170_(key);
			gamerule.then(Commands.m_82127_(key.name).executes(c -> {
				c.getSource().sendSystemMessage("Gamerule " + key.name + " is currently set to: " + rule);
				return 1;
			}).then(Commands.m_82129_("value", key.type.argument.get()).executes(c -> {
				rule.setFrom(c, "value");
				c.getSource().sendSystemMessage("Gamerule " + key.name + " is now set to: " + rule);
				return 1;
			})));
		}
		dispatcher.register(gamerule);
		dispatcher.register(Commands.m_82127_("op").requires(s -> s.m_6761_(3)).then(Commands.m_82129_("targets", EntityArgument.m_91466_()).executes(c -> {
			ServerPlayer player = EntityArgument.m_91452_(c, "targets");
			operators.add(player);
			c.getSource().sendSystemMessage("Made " + player.m_5446_().getString() + " a server operator");
			return 1;
		})));
	}

	private int give(CommandContext<CommandSourceStack> context, int count) throws CommandSyntaxException {
		ServerPlayer player = EntityArgument.m_91452_(context, "targets");
		String name = StringArgumentType.getString(context, "item");
		Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(name));
		if (item == null)
			throw new CommandSyntaxException("Unknown item '" + name + "'");
		ItemHandlerHelper.giveItemToPlayer(player, new ItemStack(item, count));
		context.getSource().sendSystemMessage("Gave " + count + " [" + name + "] to " + player.m_5446_().getString());
		return 1;
	}

	public ServerLevel m_129880_(ResourceKey<Level> dimension) {
		// Every other dimension gives null here; Minecraft returns the loaded level for the nether
		// and the end as well.
		return dimension == Level.f_46428_ ? overworld : null;
	}

	@Nullable
	public ServerPlayer getPlayer(String name) {
		// The name must match in case; Minecraft's player list looks names up ignoring case.
		return players.get(name);
	}

	/** Takes one console line: join NAME, NAME /command, /command, NAME use, NAME kill OTHER or NAME inv. */
	public void handle(String line) {
		String[] words = line.trim().split(" +", 2);
		String rest = words.length > 1 ? words[1] : "";
		try {
			if (words[0].startsWith("/")) {
				execute(null, line.trim().substring(1));
			} else if (words[0].equals("join") && !rest.isEmpty() && !players.containsKey(rest)) {
				ServerPlayer player = new ServerPlayer(overworld, rest);
				players.put(rest, player);
				MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
			} else if (players.containsKey(words[0])) {
				ServerPlayer player = players.get(words[0]);
				if (rest.startsWith("/")) {
					execute(player, rest.substring(1));
				} else if (rest.equals("use")) {
					// The returned holder is dropped, so the hand keeps the same stack object;
					// Minecraft puts the returned stack back into the hand.
					player.m_21205_().m_41720_().m_7203_(overworld, player, InteractionHand.MAIN_HAND);
				} else if (rest.startsWith("kill ") && players.containsKey(rest.substring(5))) {
					// Posts LivingDeathEvent alone, where in Minecraft it comes from an entity
					// dying; nothing here changes the victim, which stays online.
					MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(players.get(rest.substring(5)), new DamageSource(player)));
				} else if (rest.equals("inv")) {
					List<ItemStack> items = player.m_150109_().items;
					for (int i = 0; i < items.size(); i++)
						if (!items.get(i).m_41619_())
							System.out.println(words[0] + " slot " + i + ": " + items.get(i));
				} else {
					System.out.println("Unknown line: " + line);
				}
			} else if (!line.isBlank()) {
				System.out.println("Unknown line (no such player online?): " + line);
			}
		} catch (Exception e) {
			System.out.println("Error: " + e);
		}
	}

	private void execute(@Nullable ServerPlayer player, String command) {
		CommandSourceStack source = player == null
				? new CommandSourceStack(null, overworld, 4)
				: new CommandSourceStack(player, overworld, operators.contains(player) ? 4 : 0);
		try {
			dispatcher.execute(command, source);
		} catch (CommandSyntaxException e) {
			source.sendSystemMessage("Error: " + e.getMessage());
		} catch (RuntimeException e) {
			source.sendSystemMessage("Error: an unexpected error occurred trying to execute that command: " + e);
		}
	}
}
