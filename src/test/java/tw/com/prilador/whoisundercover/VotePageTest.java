package tw.com.prilador.whoisundercover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class VotePageTest {

    @Test
    public void startDealsOneHiddenRowPerPlayer() {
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
}
