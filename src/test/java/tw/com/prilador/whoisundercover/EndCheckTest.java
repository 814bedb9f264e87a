/*
 * Plays six-player games with two undercovers and no white board through the voting page, and
 * checks which end reason is shown.
 */
package tw.com.prilador.whoisundercover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The ordered end checks of a game without a white board, before the settlement vote. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class EndCheckTest {

    @Test
    public void tooFewRoundsLeftForTheHiddenUndercovers() {
        // Two undercovers among six players leave four civilians.
        Game game = new Game(Game.players(6, 2, 0));
        Dialog last = null;
        // Votes out the first three civilians by seat, skipping other roles, and checks before
        // each vote that the game has not ended yet.
        for (int i = 0, voted = 0; voted < 3; i++) {
            if (!game.roles[i].equals("平民")) continue;
            assertNotEquals("遊戲結束", game.title(R.id.mainTitle));
            last = game.vote(i);
            voted++;
        }
        assertEquals("臥底獲勝!!!", Game.text(last.findViewById(R.id.dialog_tv_end)));
        assertEquals("剩餘回合不足抓出剩下的臥底", game.title(R.id.roundCount));
    }

    @Test
    public void allUndercoversFoundBeforeSettlement() {
        Game game = new Game(Game.players(6, 2, 0));
        game.vote(game.first("臥底"));
        // Voting the first and then the last undercover seat removes both before the settlement
        // round.
        Dialog end = game.vote(Arrays.asList(game.roles).lastIndexOf("臥底"));
        assertEquals("平民獲勝!!!", Game.text(end.findViewById(R.id.dialog_tv_end)));
        assertEquals("臥底全被找出", game.title(R.id.roundCount));
    }
}
