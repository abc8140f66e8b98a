/*
 * Drives the AdvancedStaff plugin end to end through the Console in the stubs. Each test feeds it
 * console lines such as join, chat, click or a bare command, captures everything printed, and
 * checks that text along with the ban and mute YAML files the plugin writes. Before every test,
 * start wipes the plugin's static state, its data files and usercache.txt, then builds a new
 * Console, which clears the players and listeners and runs onEnable again. Ban entries are read
 * back under bans.<uuid>.<key>, with the offline-mode UUID derived from the player's name.
 */
package de.rentenix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.rentenix.listener.inventoryclick;
import de.rentenix.main.main;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Console;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.Before;
import org.junit.Test;

// Runs in target/run (see pom.xml): the plugin keeps its files in plugins/AdvancedStaff/ there.
public class AdvancedStaffTest {

	/**
	 * Milliseconds in a day, 86,400,000, kept as a long so that 32 * DAY (2,764,800,000) does not
	 * overflow int.
	 */
	private static final long DAY = 24 * 60 * 60 * 1000L;
	private Console console;

	@Before
	public void start() throws Exception {
		// The plugin keeps these flags and maps in static fields, which outlive the Console, so a
		// global mute, maintenance, freeze or half-filled ban menu from one test would otherwise
		// leak into the next.
		main.gm = false;
		main.mt = false;
		main.frozen.clear();
		inventoryclick.reason.clear();
		inventoryclick.length.clear();
		// The files are deleted before the Console is built, because its constructor runs
		// onEnable, which must create the ban and mute files again; with usercache.txt gone, no
		// player counts as having played before.
		main.bans.delete();
		main.mutes.delete();
		new File("usercache.txt").delete();
		console = new Console();
	}

	/**
	 * Returns all that is printed while the lines run: System.out is swapped for a UTF-8 buffer so
	 * umlauts such as in Banmenü survive, and it is restored in finally.
	 */
	private String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			for (String line : lines) {
				console.run(line);
			}
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	/**
	 * Reloads the file on every call so it sees what the plugin last saved; getOfflinePlayer
	 * creates the player if needed, so names that never joined still resolve, and an absent path
	 * gives null.
	 */
	private static Object entry(File file, String section, String name, String key) {
		return YamlConfiguration.loadConfiguration(file).get(section + "." + Bukkit.getOfflinePlayer(name).getUniqueId() + "." + key);
	}

	private static Object ban(String name, String key) {
		return entry(main.bans, "bans", name, key);
	}

	@Test
	public void enableSetsTheCommandsAndFiles() throws Exception {
		// onEnable, run by the Console built in start, must have recreated both files that start
		// deleted.
		assertTrue(main.bans.exists() && main.mutes.exists());
		for (String command : new String[] {"ban", "unban", "freeze", "baninfo", "mute", "unmute", "cc", "globalmute", "maintenance"}) {
			assertFalse(command, run(command).contains("Unknown command"));
		}
		// A name not in plugin.yml falls through to dispatch and gets Unknown command, which shows
		// the check above can fail.
		assertTrue(run("kill Alex").contains("Console: Unknown command"));
	}

	@Test
	public void banFromTheMenu() throws Exception {
		// openInventory prints the menu one line per filled slot: slot number, material and
		// display name.
		String menu = run("join Staff AdvancedStaff.ban", "join Alex", "chat Staff /ban Alex");
		assertTrue(menu.contains("Staff opened [AdvancedStaff] Banmenü"));
		for (String item : new String[] {"12 DIAMOND_SWORD Hacking", "13 ENDER_PEARL Bugusing", "14 PAPER Chat Offense.", "21 WATCH 30d", "23 WATCH Permanent", "44 STAINED_CLAY BAN"}) {
			assertTrue(item, menu.contains(item));
		}
		// Slot 12 picks the reason, 21 the 30-day length and 44 confirms; Alex is online, so the
		// ban also kicks him.
		String out = run("click Staff 12", "click Staff 21", "click Staff 44");
		assertTrue(out.contains("Alex was kicked"));
		assertEquals("Hacking - Clientmods", ban("Alex", "reason"));
		assertEquals("Alex", ban("Alex", "name"));
		assertEquals("Staff", ban("Alex", "bannedby"));
		// Thirty days is 2,592,000,000 ms; the window of 27 to 32 days leaves slack instead of
		// testing an exact value.
		long ahead = ((Date) ban("Alex", "unbandate")).getTime() - System.currentTimeMillis();
		assertTrue(ahead > 27 * DAY && ahead < 32 * DAY);
	}

	@Test
	public void banFromTheConsoleForever() throws Exception {
		run("ban Alex Hacking Perm");
		assertEquals("Never", ban("Alex", "unbandate"));
		assertEquals("Console", ban("Alex", "bannedby"));
	}

	@Test
	public void joinKicksBannedPlayersAndEndsPassedBans() throws Exception {
		// The kick happens inside the join event, and the join message is only broadcast while the
		// player is still online, so there is a kick reason but no joined line.
		String out = run("ban Alex Hacking Perm", "join Alex");
		assertTrue(out.contains("Alex was kicked") && out.contains("Reason: Hacking"));
		assertFalse(out.contains("Alex joined the game"));

		// The 30-day ban is rewritten in the YAML to have ended a day ago, so the next join must
		// treat it as passed.
		run("ban Bob Hacking 30");
		YamlConfiguration bans = YamlConfiguration.loadConfiguration(main.bans);
		bans.set("bans." + Bukkit.getOfflinePlayer("Bob").getUniqueId() + ".unbandate", new Date(System.currentTimeMillis() - DAY));
		bans.save(main.bans);
		out = run("join Bob");
		assertTrue(out.contains("Bob joined the game"));
		// Besides marking the ban Unbanned, that join leaves a mute entry for Bob with an empty
		// Reason and a count of 0.
		assertEquals("Unbanned", ban("Bob", "unbandate"));
		assertEquals("", entry(main.mutes, "muted", "Bob", "Reason"));
		assertEquals(0, entry(main.mutes, "muted", "Bob", "muted"));
	}

	@Test
	public void unbanByAPlayerAndByTheConsole() throws Exception {
		run("ban Alex Hacking Perm", "join Staff AdvancedStaff.unban", "chat Staff /unban Alex");
		assertTrue(run("join Alex").contains("Alex joined the game"));

		run("ban Bob Hacking 30", "unban Bob");
		// (?s) lets .* cross line breaks, and ' +' allows any padding after Banned :.
		String out = run("join Bob", "chat Staff /baninfo Bob");
		assertTrue(out.contains("Bob joined the game"));
		assertTrue(out.matches("(?s).*Banned : +No.*"));
	}

	@Test
	public void baninfoShowsTheBan() throws Exception {
		String out = run("ban Alex Hacking 30", "join Staff", "chat Staff /baninfo Alex");
		assertTrue(out.matches("(?s).*Banned : +Yes.*"));
		assertTrue(out.contains("Staff:  Reason: Hacking") && out.contains("Staff:  Bannedby: Console"));
	}

	@Test
	public void muteStopsChatAndTheThirdBans() throws Exception {
		// Mod holds only sc.use, which decides who gets the staff notice; Staff, who issues the
		// mutes, lacks it.
		String out = run("join Staff AdvancedStaff.mute", "join Mod sc.use", "join Alex", "chat Staff /mute Alex Spam", "chat Alex hello");
		assertTrue(out.contains("Alex: [AdvancedStaff] You have been muted by Staff. Reason: Spam"));
		assertFalse(out.contains("<Alex> hello"));

		// Two more mutes make three for Alex, which ends in an automatic, timed ban and a kick.
		out = run("chat Staff /mute Alex Spam", "chat Staff /mute Alex Spam");
		assertTrue(out.contains("Alex was kicked"));
		assertTrue(out.contains("Mod: [Staff]  System  >> The Player Alex was automaticaly banned"));
		assertFalse(out.contains("Staff: [Staff]"));
		assertEquals("Chat - Offensive Messages", ban("Alex", "reason"));
		assertTrue(ban("Alex", "unbandate") instanceof Date);
	}

	@Test
	public void unmuteLetsThePlayerChat() throws Exception {
		// Only the chat line comes from a player; mute and unmute run from the console.
		String out = run("join Alex", "mute Alex Spam", "unmute Alex", "chat Alex hello");
		assertTrue(out.contains("All: <Alex> hello"));
	}

	@Test
	public void freezeStopsMovingAndHittingAndBansOnQuit() throws Exception {
		run("join Staff AdvancedStaff.freeze", "join Alex", "chat Staff /freeze Alex");
		// Alex moving, Alex hitting Staff and Staff hitting Alex are cancelled, while Staff moving
		// goes through: a freeze blocks both sides of a hit but only the frozen player's moves.
		String out = run("move Alex", "hit Alex Staff", "hit Staff Alex", "move Staff");
		// With limit -1 split keeps trailing empty pieces, so pieces minus one counts every match,
		// even one at the very end.
		assertEquals(3, out.split("was cancelled", -1).length - 1);
		assertTrue(out.contains("PlayerMoveEvent went through"));

		out = run("chat Staff /freeze Alex", "move Alex", "hit Alex Staff");
		assertTrue(out.contains("You unfroze Alex") && !out.contains("was cancelled"));
		Player alex = (Player) Bukkit.getOfflinePlayer("Alex");
		// An event already cancelled elsewhere must stay cancelled once the player is no longer
		// frozen.
		for (Event cancelledElsewhere : new Event[] {new PlayerMoveEvent(alex), new EntityDamageByEntityEvent(alex, alex)}) {
			cancelledElsewhere.setCancelled(true);
			Bukkit.getPluginManager().callEvent(cancelledElsewhere);
			assertTrue(cancelledElsewhere.isCancelled());
		}

		// Quitting while frozen gives a permanent ban.
		run("chat Staff /freeze Alex", "quit Alex");
		assertEquals("Never", ban("Alex", "unbandate"));
	}

	@Test
	public void clearChat() throws Exception {
		String out = run("join Staff AdvancedStaff.cc", "chat Staff /cc");
		// The clear sends 50 empty broadcasts, each printed as All: followed by a line break.
		assertEquals(50, out.split("All: \n", -1).length - 1);
		assertTrue(out.contains("The chat has been cleared by a Staff Member."));
	}

	@Test
	public void globalMute() throws Exception {
		// AdvancedStaff.ignoregm lets Mod talk through the global mute; the second globalmute call
		// turns it off.
		run("join Alex", "join Mod AdvancedStaff.ignoregm", "globalmute");
		String out = run("chat Alex secret", "chat Mod hello");
		assertTrue(out.contains("Alex: [AdvancedStaff] \n Globalmute is activated."));
		assertFalse(out.contains("secret"));
		assertTrue(out.contains("All: <Mod> hello"));

		out = run("globalmute", "chat Alex again");
		assertTrue(out.contains("All: <Alex> again"));
	}

	@Test
	public void maintenance() throws Exception {
		// Maintenance kicks every online player without AdvancedStaff.ignoremaintenance and keeps
		// kicking those who join later.
		String out = run("join Alex", "join Admin AdvancedStaff.ignoremaintenance", "maintenance", "join Bob");
		assertTrue(out.contains("Alex was kicked") && out.contains("Bob was kicked"));
		assertFalse(out.contains("Admin was kicked"));
		// Admin joins again while online: nothing at all is printed, neither a kick nor a join
		// message.
		assertTrue(run("join Admin AdvancedStaff.ignoremaintenance").isEmpty());

		assertTrue(run("maintenance", "join Bob").contains("Bob joined the game"));
	}

	@Test
	public void staffChatReachesOnlyStaff() throws Exception {
		// An @staff line is never broadcast, even when no staff member is online to receive it.
		assertFalse(run("join Alex", "chat Alex @staff help").contains("<Alex>"));
		String out = run("join Mod sc.use", "chat Alex @staff help");
		assertTrue(out.contains("Mod: [Staff]  Alex  >>  help"));
		assertFalse(out.contains("Alex: [Staff]") || out.contains("<Alex>"));
	}

	@Test
	public void banMenuNeedsReasonAndLength() throws Exception {
		run("join Staff AdvancedStaff.ban", "chat Staff /ban Alex");
		// BAN (slot 44) checks the reason before the length, and writes nothing until both are
		// set.
		assertTrue(run("click Staff 44").contains("Please set a Banreason before you press the BAN button."));
		assertTrue(run("click Staff 13", "click Staff 44").contains("Please set a Banlength before you press the BAN button."));
		assertEquals(null, ban("Alex", "reason"));
		// -999 is a click outside the window, so the event has no inventory and no item; a
		// listener throwing on that would show as Could not pass.
		assertFalse(run("click Staff -999").contains("Could not pass"));

		// With 13 and 21 set, 44 bans Alex; the new menu for Bob must not reuse those choices.
		run("click Staff 21", "click Staff 44", "chat Staff /ban Bob");
		assertTrue(run("click Staff 44").contains("Please set a Banreason before you press the BAN button."));
		assertEquals(null, ban("Bob", "reason"));
	}

	@Test
	public void twoStaffBanMenusStayApart() throws Exception {
		// The clicks interleave so that the menu choices must be kept per staff member: Staff's
		// ban uses Hacking, and Mod's pick goes unused.
		run("join Staff AdvancedStaff.ban", "join Mod AdvancedStaff.ban", "chat Staff /ban Alex", "click Staff 12",
				"chat Mod /ban Bob", "click Mod 13", "click Staff 21", "click Staff 44");
		assertEquals("Hacking - Clientmods", ban("Alex", "reason"));
		assertEquals(null, ban("Bob", "reason"));
	}

	@Test
	public void wrongArgumentsGiveTheUsage() throws Exception {
		// op passes every permission check of the Player stub, so each line reaches the command's
		// own argument checks.
		String out = run("join Staff op", "chat Staff /ban", "chat Staff /mute Alex", "chat Staff /baninfo Alex",
				"chat Staff /freeze Alex", "ban Alex Hacking 7");
		assertTrue(out.contains("Staff: [AdvancedStaff] /ban <Player>"));
		assertTrue(out.contains("Staff: [AdvancedStaff] /mute <Player> <Reason>"));
		assertTrue(out.contains("Dieser Spieler wurde noch nie gebannt."));
		assertTrue(out.contains("Dieser Spieler existiert nicht."));
		// The console ban accepts 30 and Perm above, but a length of 7 gets the usage and writes
		// nothing.
		assertTrue(out.contains("Console: [AdvancedStaff] Please use /ban <player> <reason>"));
		assertEquals(null, ban("Alex", "reason"));
	}

	@Test
	public void commandsWithoutPermissionDoNothing() throws Exception {
		run("join Alex", "join Bob");
		for (String command : new String[] {"ban Bob", "unban Bob", "mute Bob Spam", "unmute Bob", "freeze Bob", "cc", "globalmute", "maintenance"}) {
			// A player without the permission must get no output at all, not even a refusal.
			assertEquals(command, "", run("chat Alex /" + command));
		}
	}
}
