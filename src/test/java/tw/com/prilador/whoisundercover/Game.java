package tw.com.prilador.whoisundercover;

import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import tw.com.prilador.whoisundercover.activity.MainActivity;

/** Plays a game through the voting page's own rows and dialogs, as the players would. */
class Game {
    final MainActivity activity;
    final String[] roles;

    /** Players P0, P1, ...; the rest of the game is in the extras. */
    static Intent players(int count, int personB, int personW) {
        String[] names = new String[count];
        for (int i = 0; i < count; i++) names[i] = "P" + i;
        return new Intent().putExtra("names", names).putExtra("personB", personB).putExtra("personW", personW);
    }

    Game(Intent intent) {
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Each player peeks at their word: the most common word is the civilians', none the white board's.
        List<String> words = new ArrayList<>();
        for (int i = 0; i < rows(); i++) words.add(word(i));
        String civilians = Collections.max(words, (a, b) -> Collections.frequency(words, a) - Collections.frequency(words, b));
        roles = new String[words.size()];
        for (int i = 0; i < roles.length; i++) {
            roles[i] = words.get(i).isEmpty() ? "白板" : words.get(i).equals(civilians) ? "平民" : "臥底";
        }
    }

    int rows() {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    View row(int i) {
        return ((RecyclerView) activity.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(i).itemView;
    }

    String word(int i) {
        row(i).findViewById(R.id.eyes).performClick();
        Dialog prompt = getLatestDialog();
        prompt.findViewById(R.id.dialog_prompt).performClick();
        String word = text(prompt.findViewById(R.id.topic_show));
        prompt.findViewById(R.id.dialog_leave).performClick();
        return word;
    }

    int first(String role) {
        return Arrays.asList(roles).indexOf(role);
    }

    /** Votes player i out and returns the dialog shown last. */
    Dialog vote(int i) {
        row(i).findViewById(R.id.ll).performClick();
        getLatestDialog().findViewById(R.id.dialog_tv_die_vote).performClick();
        return getLatestDialog();
    }

    String title(int id) {
        return text(activity.findViewById(id));
    }

    static String text(View view) {
        return ((TextView) view).getText().toString();
    }
}
