/*
 * Reads the game settings from the launching Intent, using the names resource when no names are
 * passed, then deals each player a role and a secret word and hands the result to the voting
 * list's adapter. One Random picks the topic index, which word list the civilians get, and the
 * seat order of the roles. The arrays topic and topicC, the row list and the static name list all
 * use index i for player i. Each onCreate overwrites the static gameType and name list, so they
 * describe the game dealt most recently.
 */
package tw.com.prilador.whoisundercover.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import tw.com.prilador.whoisundercover.R;
import tw.com.prilador.whoisundercover.adapter.EditTextAdapter;
import tw.com.prilador.whoisundercover.adapter.VotePagerAdapter;
import tw.com.prilador.whoisundercover.bean.EditModel;
import tw.com.prilador.whoisundercover.bean.ItemAnswerPager;

/**
 * Deals a game from the Intent extras (or the default names on a plain launch) and shows the
 * voting page. gameType 0 is the plain game, 1 is mode two.
 */
public class MainActivity extends Activity {
    /**
     * Static, so it outlives this instance and holds the mode of whichever game was dealt last; it
     * is 0 when the extra is absent.
     */
    public static int gameType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        String[] names = intent.getStringArrayExtra("names");
        if (names == null){
            names = getResources().getStringArray(R.array.names);
        }
        int personB = intent.getIntExtra("personB",1);
        int personW = intent.getIntExtra("personW",0);
        // Civilians are whoever is left: six names with 2 undercovers and no white board give 4.
        int personG = names.length-personB-personW;
        gameType = intent.getIntExtra("gameType",0);
        boolean randomStart = intent.getBooleanExtra("randomStart",false);
        int customize = intent.getIntExtra("customize",0);
        String[] customizeTopicG = intent.getStringArrayExtra("customizeTopicG");
        String[] customizeTopicB = intent.getStringArrayExtra("customizeTopicB");
        String[] topicG = getResources().getStringArray(R.array.topicG);
        String[] topicB = getResources().getStringArray(R.array.topicB);

        // The same rule as the adapter's: customize 5 or more plays the custom word lists.
        String[] wordsG = customize < 5 ? topicG : customizeTopicG;
        String[] wordsB = customize < 5 ? topicB : customizeTopicB;
        Random random = new Random();
        // One index serves both lists, so the two words of a topic sit at the same position and
        // wordsB needs at least as many entries as wordsG.
        int topicPosition = random.nextInt(wordsG.length);
        int randomCamp = random.nextInt(2);

        List<String> roles = new ArrayList<>();
        for (int i = 0;i<names.length;i++){
            // Roles are laid out in blocks before shuffling; with 5 names, 1 undercover and 1
            // white board this gives three 平民, one 臥底 and one 白板.
            roles.add(i < personG ? "平民" : i < personG+personB ? "臥底" : "白板");
        }
        Collections.shuffle(roles,random);
        String[] topicC = roles.toArray(new String[0]);

        String[] topic = new String[names.length];
        List<ItemAnswerPager> mData = new ArrayList<>();
        // A fresh list for each game, so names from an earlier deal never remain.
        EditTextAdapter.editModelArrayList = new ArrayList<>();
        for (int i = 0;i<names.length;i++){
            // A 平民 gets topicG's word when randomCamp is 0 and topicB's otherwise, a 臥底 the
            // other word, and a 白板 none.
            if (topicC[i].equals("白板")){
                topic[i] = "";
            }else if (topicC[i].equals("平民") == (randomCamp == 0)){
                topic[i] = wordsG[topicPosition];
            }else {
                topic[i] = wordsB[topicPosition];
            }
            EditTextAdapter.editModelArrayList.add(new EditModel(names[i]));
            mData.add(new ItemAnswerPager(names[i]));
        }

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new VotePagerAdapter(this,mData,topicPosition,topic,topicC,topicG,topicB,
                personG,personB,personW,customizeTopicG,customizeTopicB,randomCamp,customize,randomStart));
    }
}
