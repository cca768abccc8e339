/*
 * Manages batch rating groups and unlocks subscriptions and charging contracts through a logged-in
 * console, with every reply expected from updater_1. Group tests compare the whole group listing,
 * whose column widths follow the longest value shown, and several end with group_list to prove
 * that refused commands left the seeded groups unchanged. Unlock tests check the counts of
 * unlocked items and the messages for codes that are unknown or no longer locked.
 */
package com.cydatro.admin.plus;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Batch rating groups and the unlocks of subscriptions and charging contracts, against the stand-in core server. */
public class GroupAndUnlockCommandsTest extends ServerConsoleTestBase {

	/**
	 * The Code column is seven wide because MONTHLY is the longest code, and the ID column two
	 * wide because of 10.
	 */
	private static final String SEEDED = "Number of groups: 3\nID | Code    | Description\n---+---------+---------------------\n"
			+ "1  | DAILY   | Daily batch rating\n2  | MONTHLY | Monthly batch rating\n10 | CORP    | Corporate accounts\n";

	private static void assertContains(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output, output.contains(part));
		}
	}

	@Test
	public void listShowsTheSeededGroupsFromTheActiveUpdater() throws Exception {
		assertContains(console("group_list"), "Received from updater_1\n" + SEEDED);
	}

	@Test
	public void addedGroupIsListed() throws Exception {
		// The quoted description with spaces reaches the server as one argument; the Code column
		// stays seven wide because MONTHLY remains.
		String output = console("group_add 5 NEW \"A new group\"", "group_list");
		assertContains(output, "Received from updater_1\nGroup created.", "Number of groups: 4\n", "\n5  | NEW     | A new group\n");
	}

	@Test
	public void modifiedGroupIsListedWithTheChange() throws Exception {
		String output = console("group_mod 2 WEEKLY \"Weekly batch rating\"", "group_list");
		// With MONTHLY renamed, WEEKLY is the longest code, so the Code column shrinks to six.
		assertContains(output, "Group modified.", "Number of groups: 3\n", "\n2  | WEEKLY | Weekly batch rating\n");
		assertFalse(output, output.contains("MONTHLY"));
	}

	@Test
	public void deletedGroupIsGone() throws Exception {
		String output = console("group_del 10", "group_list");
		assertContains(output, "Group deleted.", "Number of groups: 2\n");
		assertFalse(output, output.contains("CORP"));
	}

	@Test
	public void addWithABadIdIsRefusedByTheConsole() throws Exception {
		// 40000 exceeds the short range (at most 32767) and abc is not a number; both are refused
		// before sending, so the listing is still exactly the seeded one.
		String output = console("group_add 40000 X y", "group_add abc X y", "group_list");
		assertContains(output, "Group ID must be a Short value\n\nUsage:\n\tgroup_add <id> <code> <description>", SEEDED);
	}

	@Test
	public void deleteOfAnUnknownIdFails() throws Exception {
		assertContains(console("group_del 99"), "Received from updater_1\nGroup deletion failed: unknown group 99.");
	}

	@Test
	public void createAndModifyFailures() throws Exception {
		// Console and server refusals are mixed here; the final listing equal to SEEDED proves
		// none of them changed a group.
		String output = console("group_add 1 X y", "group_add 7 \"\" y", "group_mod 99 X y", "group_mod abc X y",
				"group_mod 1 \"\" y", "group_del abc", "group_list");
		assertContains(output, "Group creation failed: the group 1 exists already.",
				"Group Code cannot be a zero length String", "Group modification failed: unknown group 99.",
				"Group ID must be a Short value\n\nUsage:\n\tgroup_mod", "Group modification failed: a group code is needed.",
				"Usage:\n\tgroup_del <id>", SEEDED);
	}

	@Test
	public void unlockOneSubscription() throws Exception {
		assertContains(console("unlock_subscription SUB002"), "Received from updater_1\nSubscription unlocked.");
	}

	@Test
	public void unlockTheSubscriptionsOfAReratingOperationCountsThem() throws Exception {
		// RR100 is expected to unlock two subscriptions when nothing was unlocked before.
		assertContains(console("unlock_subscriptions RR100"), "Received from updater_1\n2 subscription(s) unlocked.");
	}

	@Test
	public void unlockOneChargingContract() throws Exception {
		assertContains(console("unlock_charging_contract 1003"), "Received from updater_1\nCharging contract unlocked.");
	}

	@Test
	public void unlockTheChargingContractsOfAReratingOperationCountsThem() throws Exception {
		assertContains(console("unlock_charging_contracts RR100"), "Received from updater_1\n1 charging contract(s) unlocked.");
	}

	@Test
	public void unlockingAgainSaysItIsNotLocked() throws Exception {
		// Since SUB003 is unlocked first, RR100 then unlocks only one subscription, after which
		// SUB001 and a second RR100 find nothing locked; RR300 unlocks one contract, after which
		// 1003 is no longer locked.
		String output = console("unlock_subscription SUB003", "unlock_subscriptions RR100", "unlock_subscription SUB003",
				"unlock_subscription SUB001", "unlock_subscriptions RR100", "unlock_charging_contracts RR300",
				"unlock_charging_contract 1003");
		assertContains(output, "Subscription unlocked.", "1 subscription(s) unlocked.",
				"Unlock failed: the subscription 'SUB003' is not locked.", "Unlock failed: the subscription 'SUB001' is not locked.",
				"Unlock failed: no subscription is locked by the rerating operation 'RR100'.", "1 charging contract(s) unlocked.",
				"Unlock failed: the charging contract '1003' is not locked.");
	}

	@Test
	public void unknownCodesFail() throws Exception {
		// unlock_subscription without a code asks for one, and the empty answer is still sent,
		// coming back as unknown subscription ''.
		String output = console("unlock_subscription SUB999", "unlock_charging_contract 9", "unlock_charging_contracts RR999",
				"unlock_subscription", "");
		assertContains(output, "Unlock failed: unknown subscription 'SUB999'.", "Unlock failed: unknown charging contract '9'.",
				"Unlock failed: no charging contract is locked by the rerating operation 'RR999'.",
				"Subscription code: \nReceived from updater_1\nUnlock failed: unknown subscription ''.");
	}
}
