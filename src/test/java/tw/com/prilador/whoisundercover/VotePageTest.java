/*
 * Drives each feature of the voting page through a real MainActivity under Robolectric, with Game
 * reading every player's word and voting by clicking rows and dialog buttons. Roles are deduced
 * from the words, so tests pick players by role through first and roles rather than by a fixed
 * seat. Because the deal is random, each assertion must hold for any seat order.
 */
package tw.com.prilador.whoisundercover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** One test for each feature of the voting page, each through a game dealt by MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class VotePageTest {

    @Test
    public void startDealsOneHiddenRowPerPlayer() {
        // Five players with one undercover: every row shows its name in seat order and the
        // placeholder 謎底 instead of a role, and the titles show three rounds to settlement and one
        // undercover left.
        Game game = new Game(Game.players(5, 1, 0));
        assertEquals(5, game.rows());
        for (int i = 0; i < 5; i++) {
            assertEquals("P" + i, Game.text(game.row(i).findViewById(R.id.name)));
            assertEquals("謎底", Game.text(game.row(i).findViewById(R.id.topic_name)));
        }
        assertEquals("剩餘3回合結算", game.title(R.id.roundCount));
        assertEquals("臥底還剩1位", game.title(R.id.subTitle));

        Game plain = new Game(new Intent());
        String[] names = plain.activity.getResources().getStringArray(R.array.names);
        assertEquals(names.length, plain.rows());
        assertEquals(names[0], Game.text(plain.row(0).findViewById(R.id.name)));
    }

    @Test
    public void voteRevealsTheRoleInItsCampColour() {
        Game game = new Game(Game.players(5, 2, 0));
        int undercover = game.first("臥底");
        View row = game.row(undercover);
        // Clicking a row opens its vote dialog; the think option closes it and leaves the row
        // hidden.
        row.findViewById(R.id.ll).performClick();
        Dialog vote = getLatestDialog();
        assertEquals("P" + undercover, Game.text(vote.findViewById(R.id.dialog_name)));
        vote.findViewById(R.id.dialog_tv_think_vote).performClick();
        assertFalse(vote.isShowing());
        assertEquals("謎底", Game.text(row.findViewById(R.id.topic_name)));

        // After one of two undercovers is voted out, one remains and the rounds to settlement drop
        // from three to two.
        game.vote(undercover);
        assertRevealed(game, undercover, "臥底", R.color.badP);
        assertEquals("臥底還剩1位", game.title(R.id.subTitle));
        assertEquals("剩餘2回合結算", game.title(R.id.roundCount));
        // Clicking a row already voted out leaves the earlier vote dialog closed.
        row.findViewById(R.id.ll).performClick();
        assertFalse(vote.isShowing());

        int civilian = game.first("平民");
        game.vote(civilian);
        assertRevealed(game, civilian, "平民", R.color.goodP);
        assertEquals("剩餘1回合結算", game.title(R.id.roundCount));
    }

    private static void assertRevealed(Game game, int player, String role, int colour) {
        TextView topic = game.row(player).findViewById(R.id.topic_name);
        assertEquals(role, topic.getText().toString());
        assertEquals(game.activity.getColor(colour), topic.getCurrentTextColor());
    }

    @Test
    public void settlementVoteEndsTheGame() {
        Game game = new Game(Game.players(3, 1, 0));
        // With three players and one undercover the first vote is already the settlement: voting
        // the undercover shows the civilians' win in the good colour.
        Dialog end = game.vote(game.first("臥底"));
        assertTrue(end.isShowing());
        assertEquals("平民獲勝!!!", Game.text(end.findViewById(R.id.dialog_tv_end)));
        assertEquals(game.activity.getColor(R.color.goodP), ((TextView) end.findViewById(R.id.dialog_tv_end)).getCurrentTextColor());
        assertEquals("遊戲結束", game.title(R.id.mainTitle));
        List<String> civilians = new ArrayList<>();
        for (int i = 0; i < 3; i++) if (game.roles[i].equals("平民")) civilians.add("P" + i);
        // The end dialog lists the civilians in seat order in the good column and the undercover
        // alone in the bad one.
        assertEquals(civilians, column(end, R.id.layoutGood));
        assertEquals(Arrays.asList("P" + game.first("臥底")), column(end, R.id.layoutBad));

        // Once the game is over, a row click opens no new dialog, and the end button finishes the
        // activity.
        game.row(game.first("平民")).findViewById(R.id.ll).performClick();
        assertEquals(end, getLatestDialog());
        end.findViewById(R.id.dialog_bt_end).performClick();
        assertTrue(game.activity.isFinishing());

        // In a fresh game, voting a civilian at settlement gives the win to the undercover
        // instead.
        Game lost = new Game(Game.players(3, 1, 0));
        assertEquals("臥底獲勝!!!", Game.text(lost.vote(lost.first("平民")).findViewById(R.id.dialog_tv_end)));
    }

    private static List<String> column(Dialog end, int id) {
        ViewGroup column = end.findViewById(id);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) names.add(Game.text(column.getChildAt(i)));
        return names;
    }

    @Test
    public void whiteBoardWinsWhenOnlyOthersAreVotedOut() {
        // Four players with one undercover and one white board; the subtitle tells players to find
        // the white board first.
        Game game = new Game(Game.players(4, 1, 1));
        assertEquals("優先找出白板! 臥底還剩1位", game.title(R.id.subTitle));
        int white = game.first("白板");
        Dialog end = null;
        // Votes every seat but the white board's in order and stops as soon as the title reports
        // the end; end keeps the last dialog shown.
        for (int i = 0; i < 4 && !"遊戲結束".equals(game.title(R.id.mainTitle)); i++) {
            if (i != white) end = game.vote(i);
        }
        assertEquals("白板獲勝!!!", Game.text(end.findViewById(R.id.dialog_tv_end)));
        assertEquals("P" + white, Game.text(end.findViewById(R.id.dialog_end_white_name)));
    }

    @Test
    public void eyeShowsOnesOwnWordUntilLeaving() {
        Game game = new Game(Game.players(5, 1, 0));
        // The eye on row 1 opens a prompt naming P1 and vibrates for 150 ms.
        game.row(1).findViewById(R.id.eyes).performClick();
        Dialog prompt = getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("\"P1\" 忘記謎底", Game.text(prompt.findViewById(R.id.set_name)));
        Vibrator vibrator = (Vibrator) game.activity.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(150, shadowOf(vibrator).getMilliseconds());

        TextView word = prompt.findViewById(R.id.topic_show);
        assertEquals(View.INVISIBLE, word.getVisibility());
        // The word stays invisible until the prompt is clicked; with customize left at 0 it comes
        // from one of the two built-in lists.
        prompt.findViewById(R.id.dialog_prompt).performClick();
        assertEquals(View.VISIBLE, word.getVisibility());
        List<String> words = new ArrayList<>(Arrays.asList(game.activity.getResources().getStringArray(R.array.topicG)));
        words.addAll(Arrays.asList(game.activity.getResources().getStringArray(R.array.topicB)));
        assertTrue(words.contains(word.getText().toString()));
        prompt.findViewById(R.id.dialog_leave).performClick();
        assertEquals(View.INVISIBLE, word.getVisibility());
        assertFalse(prompt.isShowing());

        // Leaving with the back key instead must not show the word to the next player.
        game.row(1).findViewById(R.id.eyes).performClick();
        // The test reuses prompt and word, so it relies on the eye showing the same dialog
        // instance again.
        prompt.findViewById(R.id.dialog_prompt).performClick();
        prompt.onBackPressed();
        game.row(2).findViewById(R.id.eyes).performClick();
        assertEquals(View.INVISIBLE, word.getVisibility());
    }

    @Test
    public void randomStarterIsAlwaysStillInPlay() {
        // Runs once for each game type, with eight players, three undercovers and a random
        // starter.
        for (int gameType = 0; gameType < 2; gameType++) {
            Game game = new Game(Game.players(8, 3, 0).putExtra("randomStart", true).putExtra("gameType", gameType));
            List<String> out = new ArrayList<>();
            for (int i = 0; !game.title(R.id.mainTitle).equals("遊戲結束"); i++) {
                // If the title does not have the starter form, replaceAll leaves it whole and the
                // P0 to P7 check fails.
                String starter = game.title(R.id.mainTitle).replaceAll("^本回合由:(.*) 開始$", "$1");
                assertTrue(starter, starter.matches("P[0-7]") && !out.contains(starter));
                // Votes seats 0, 1, 2 and so on, one per round, recording each so that a player
                // already voted out may not be named as starter later.
                game.vote(i);
                out.add("P" + i);
            }
        }
    }

    @Test
    public void modeTwoDrawsPlayersStillInPlay() {
        Game game = new Game(Game.players(7, 1, 0).putExtra("gameType", 1));
        View rule = game.activity.findViewById(R.id.check);
        assertEquals(View.INVISIBLE, rule.getVisibility());
        int civilian = game.first("平民");
        // In mode two, voting a civilian shows a dialog drawing two different players, neither of
        // them the one just voted.
        Dialog two = game.vote(civilian);
        assertTrue(two.isShowing());
        String[] drawn = Game.text(two.findViewById(R.id.text_model_two)).split("\n");
        assertEquals(2, drawn.length);
        assertNotEquals(drawn[0], drawn[1]);
        for (String name : drawn) assertTrue(name.matches("P[0-6]") && !name.equals("P" + civilian));

        assertEquals(View.VISIBLE, rule.getVisibility());
        // The check view, now visible, opens a dialog with the same pair joined by a comma, and
        // confirming closes both dialogs.
        rule.performClick();
        Dialog ruleDialog = getLatestDialog();
        assertTrue(ruleDialog.isShowing());
        assertEquals(drawn[0] + "," + drawn[1], Game.text(ruleDialog.findViewById(R.id.model_two_player)));
        two.findViewById(R.id.text_sure).performClick();
        assertFalse(two.isShowing() || ruleDialog.isShowing());

        // With five players only one name is drawn, again never the voted civilian.
        Game small = new Game(Game.players(5, 1, 0).putExtra("gameType", 1));
        civilian = small.first("平民");
        String one = Game.text(small.vote(civilian).findViewById(R.id.text_model_two));
        assertTrue(one, one.matches("P[0-4]") && !one.equals("P" + civilian));
    }

    @Test
    public void customWordsDecideTheCamps() {
        // customize 5 with one-word lists, so every word is 甲 or 乙 and the deal only decides which
        // camp gets which.
        Game game = new Game(Game.players(5, 1, 0).putExtra("customize", 5)
                .putExtra("customizeTopicG", new String[]{"甲"}).putExtra("customizeTopicB", new String[]{"乙"}));
        for (int i = 0; i < 5; i++) assertTrue(game.word(i).matches("[甲乙]"));
        game.vote(0);
        // Seat 0's role is random, so the expected role and colour follow the role read from the
        // words.
        boolean civilian = game.roles[0].equals("平民");
        assertRevealed(game, 0, civilian ? "平民" : "臥底", civilian ? R.color.goodP : R.color.badP);
    }
}
