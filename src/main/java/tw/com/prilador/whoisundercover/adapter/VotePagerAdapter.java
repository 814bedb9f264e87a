/*
 * Drives a voting screen in which each RecyclerView row is one player: tapping a row opens a vote
 * dialog, and confirming it reveals that player's role label, counts their word toward one of
 * three camps and re-checks the win rules. All rows share one set of mutable state. This covers
 * the found and remaining counters, the namePut list of player indices still in play, and dialogs
 * built once in initDialog whose button listeners are re-bound on each tap. The adapter also
 * writes to title views in the hosting Activity, so the Context passed in must be that Activity
 * and its layout must contain those ids. endContent ends the game and sets gameEnd, after which
 * row taps do nothing, and its button closes the Activity.
 */
package tw.com.prilador.whoisundercover.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.TypefaceCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import tw.com.prilador.whoisundercover.R;
import tw.com.prilador.whoisundercover.activity.MainActivity;
import tw.com.prilador.whoisundercover.bean.ItemAnswerPager;

/**
 * Rows share every field below, so a vote on any row changes the counters and dialog texts that
 * every later vote sees.
 */
public class VotePagerAdapter extends RecyclerView.Adapter<VotePagerAdapter.MyViewHolder>{
    /**
     * Views looked up once in initDialog, either in the host Activity's layout or inside one of
     * the dialogs; several are rewritten after every vote.
     */
    private TextView roundCount,subTitle,mainTitle,dialogName,die,think,
            endTextView,endButton,textWhite,textWhiteName,pName,pTopic,pNo,pYes,
            modelTwoText,modelTwoPlayer,sureText;

    private LinearLayout layoutLeft,layoutRight;

    private Context mContext;
    private List<ItemAnswerPager> mData;

    /**
     * forgetWord is appended to the player's name in the prompt dialog; whiteHint prefixes the
     * subtitle while a personW player exists and has not yet been voted out.
     */
    private String forgetWord,whiteHint;
    /**
     * topic holds each player's word and topicC each player's role label, both indexed by player
     * position; topicG/topicB and customizeTopicG/customizeTopicB are indexed by topicPosition and
     * give the two words a voted word is compared against.
     */
    private String[] topic,topicC,topicG,topicB,customizeTopicG,customizeTopicB;

    /**
     * Each dialog is created once and reused, and its button listeners are reassigned each time it
     * opens, so the callbacks act on the row that opened it.
     */
    private Dialog endDialog,voteDialog,pDialog,ruleDialog,twoDialog;

    private ScrollView svLeft,svRight;

    /**
     * Copies the settings, starts checkG/checkB at the full counts and fills namePut with
     * 0..playerTotal-1. init must run before initDialog, because initDialog reads checkRound and
     * whiteHint. Example: personG=4, personB=1, personW=1 gives playerTotal 6 and namePut
     * [0,1,2,3,4,5].
     */
    public VotePagerAdapter(Context mContext, List<ItemAnswerPager> mData, int topicPosition, String[] topic,
                            String[] topicC, String[] topicG, String[] topicB, int personG,
                            int personB, int personW, String[] customizeTopicG, String[] customizeTopicB,
                            int randomCamp, int customize,boolean randomStart) {
        this.mContext = mContext;
        this.mData = mData;
        this.topicPosition = topicPosition;
        this.topic = topic;
        this.topicC = topicC;
        this.topicG = topicG;
        this.topicB = topicB;
        this.personG = personG;
        this.personB = personB;
        this.personW = personW;
        this.customizeTopicG = customizeTopicG;
        this.customizeTopicB = customizeTopicB;
        this.randomCamp = randomCamp;
        this.customize = customize;
        this.randomStart = randomStart;
        // These only ever go down, by one each time a player counted in that camp is voted out,
        // while findG/findB go up by the same step.
        checkG = personG;
        checkB = personB;

        playerTotal = personG + personB + personW;

        namePut = new ArrayList<>();

        for (int i = 0;i<playerTotal;i++){
            namePut.add(i);
        }
        init();
        initDialog();
    }

    /**
     * Sets the settlement point from the player count. Under seven players the final check happens
     * when two remain (checkRound 2), with a margin of one (ruleRound 1). Seven or more settle at
     * three, with a margin of two. Example: 8 players gives checkRound 3, ruleRound 2.
     */
    private void init(){
        forgetWord = " 忘記謎底";

        leftRound = playerTotal;
        if (leftRound < 7){
            checkRound = 2;
            ruleRound = 1;
        }else {
            checkRound = 3;
            ruleRound = 2;
        }

        if (personW == 0){
            whiteHint = "";
        }else {
            whiteHint = "優先找出白板! ";
        }
        // Used only by the eyes button in onBindViewHolder.
        vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
    }

    /**
     * findG/findB/findW count players voted out per camp, checkG/checkB count those left, and
     * round counts votes. leftRound always equals playerTotal minus round, and
     * checkRound/ruleRound stay fixed after init.
     */
    private int topicPosition ,personG,personB,personW,findG,findB,findW,
                checkG,checkB,playerTotal,leftRound,checkRound,round,ruleRound,
                randomCamp,customize;

    /**
     * Holds indices into namePut, not player indices; namePut.get(numberPosition[k]) gives the
     * player index used with EditTextAdapter.editModelArrayList.
     */
    private int[] numberPosition;

    /**
     * randomStart turns on announcing a random starting player; gameEnd, set only by endContent,
     * makes row taps do nothing.
     */
    private boolean randomStart,gameEnd;

    private Vibrator vibrator;

    private Random random= new Random();

    /**
     * Player indices still in play; die removes the voted player, so random picks only land on
     * players not yet voted out.
     */
    private List<Integer> namePut;

    /**
     * Binds the Activity's title views and builds the five dialogs. The end dialog's two name
     * columns and the personW name are filled here from topicC, before any vote, so they are ready
     * whenever endContent shows the dialog.
     */
    private void initDialog(){
        // The cast requires mContext to be the Activity whose layout holds these ids.
        mainTitle = ((Activity)mContext).findViewById(R.id.mainTitle);
        roundCount = ((Activity)mContext).findViewById(R.id.roundCount);
        subTitle = ((Activity)mContext).findViewById(R.id.subTitle);
        modelTwoRule = ((Activity)mContext).findViewById(R.id.check);

        // Example: 5 players with checkRound 2 shows 3 rounds until settlement.
        roundCount.setText("剩餘"+(playerTotal-checkRound)+"回合結算");

        subTitle.setText(whiteHint+"臥底還剩"+(personB-findB)+"位");

        // namePut is still full here, so the first announced starter can be any player.
        if (randomStart){
            getOneStart();
            mainTitle.setText("本回合由:"
                    +EditTextAdapter.editModelArrayList.get(namePut.get(numberPosition[0])).getEditTextValue()+" 開始");
        }

        voteDialog = new Dialog(mContext);
        voteDialog.setContentView(R.layout.dialog_vote);
        voteDialog.setCanceledOnTouchOutside(false);
        voteDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialogName = voteDialog.findViewById(R.id.dialog_name);
        die = voteDialog.findViewById(R.id.dialog_tv_die_vote);
        think = voteDialog.findViewById(R.id.dialog_tv_think_vote);

        endDialog = new Dialog(mContext);
        endDialog.setContentView(R.layout.dialog_end);
        endDialog.setCanceledOnTouchOutside(false);
        endDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        endTextView = endDialog.findViewById(R.id.dialog_tv_end);
        endButton = endDialog.findViewById(R.id.dialog_bt_end);
        textWhite = endDialog.findViewById(R.id.dialog_end_white);
        textWhiteName = endDialog.findViewById(R.id.dialog_end_white_name);

        // Scans for a player whose role label is 白板 and shows that name on the end dialog; if
        // several matched, the last one would be shown.
        if (personW == 1){
            textWhite.setText("白板:");
            for (int i= 0;i<topicC.length;i++){
                if (topicC[i].equals("白板")){
                    textWhiteName.setText(EditTextAdapter.editModelArrayList.get(i).getEditTextValue());
                }
            }
        }
        // In gameType 1, twoDialog shows the player or players picked by getRandom after a vote,
        // and ruleDialog shows the same names again from the rule icon.
        twoDialog = new Dialog(mContext);
        twoDialog.setContentView(R.layout.dialog_model_two);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        modelTwoText = twoDialog.findViewById(R.id.text_model_two);
        sureText = twoDialog.findViewById(R.id.text_sure);

        ruleDialog = new Dialog(mContext);
        ruleDialog.setContentView(R.layout.dialog_model_two_rule);
        ruleDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        modelTwoPlayer = ruleDialog.findViewById(R.id.model_two_player);

        // The prompt dialog lets a player look up their own word again through the eyes button.
        pDialog = new Dialog(mContext);
        pDialog.setContentView(R.layout.dialog_prompt);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        pName = pDialog.findViewById(R.id.set_name);
        pTopic = pDialog.findViewById(R.id.topic_show);
        pNo =  pDialog.findViewById(R.id.dialog_leave);
        pYes = pDialog.findViewById(R.id.dialog_prompt);

        svLeft = endDialog.findViewById(R.id.svGood);
        svRight = endDialog.findViewById(R.id.svBad);

        layoutLeft = endDialog.findViewById(R.id.layoutGood);
        layoutRight = endDialog.findViewById(R.id.layoutBad);

        // The left column lists every player labelled 平民 and the right column every player
        // labelled 臥底, in player order.
        for (int i =0;i<topicC.length;i++){
            if (topicC[i].equals("平民")){
                TextView text = new TextView(mContext);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setTypeface(TypefaceCompat.createFromResourcesFontFile(mContext,mContext.getResources(),
                        R.font.setofont,"",0));
                text.setTextColor(Color.WHITE);
                text.setText(EditTextAdapter.editModelArrayList.get(i).getEditTextValue());
                layoutLeft.addView(text);
            }
        }
        // Posted so the scroll runs after the ScrollView has laid out the rows just added;
        // scrolling before layout would have no content height to scroll to.
        svLeft.post(new Runnable() {
            @Override
            public void run() {
                svLeft.fullScroll(View.FOCUS_DOWN);
            }
        });

        for (int i =0;i<topicC.length;i++){
            if (topicC[i].equals("臥底")){
                TextView text = new TextView(mContext);
                text.setGravity(Gravity.CENTER_HORIZONTAL);
                text.setTypeface(TypefaceCompat.createFromResourcesFontFile(mContext,mContext.getResources(),
                        R.font.setofont,"",0));
                text.setTextColor(Color.WHITE);
                text.setText(EditTextAdapter.editModelArrayList.get(i).getEditTextValue());
                layoutRight.addView(text);
            }
        }
        svRight.post(new Runnable() {
            @Override
            public void run() {
                svRight.fullScroll(View.FOCUS_DOWN);
            }
        });

    }

    /**
     * Each call inflates a fresh row; because getItemViewType returns the position, each position
     * has a view type of its own.
     */
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_vote_page,parent,false);
        return new MyViewHolder(view);
    }

    /**
     * Wires two buttons per row. The row itself opens the vote dialog, and the eyes icon opens the
     * prompt dialog with this player's word. Both use the position captured at bind time, which
     * also indexes topic, topicC and editModelArrayList.
     */
    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, final int position) {
        holder.answerName.setText(mData.get(position).getName());

        holder.layoutClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The vote dialog opens only while the game is running and the row's topic label
                // reads 謎底. die replaces that label with the role, so a revealed row cannot be
                // voted again.
                if (!gameEnd){

                    if (holder.answerTopic.getText().equals("謎底")){

                        dialogName.setText(EditTextAdapter.editModelArrayList.get(position).getEditTextValue());

                        voteDialog.show();
                        // Reassigned on every open because voteDialog is shared; die and think
                        // always act for the last row tapped.
                        die.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                holder.answerTopic.setText(topicC[position]);
                                holder.answerTopic.setVisibility(View.VISIBLE);

                                // round and leftRound move together, which keeps leftRound equal
                                // to playerTotal minus round.
                                round++;
                                leftRound--;

                                // Drops this player from namePut so later random starters and
                                // getRandom picks skip them.
                                for (int i = 0;i< namePut.size();i++){
                                    if (namePut.get(i).equals(position)){
                                        namePut.remove(i);
                                    }
                                }

                                // customize below 5 compares against the built-in word pair and
                                // otherwise against the customized pair; in both cases
                                // topicPosition selects the pair.
                                if (customize < 5){
                                    // randomCamp 0 counts a match with the G word toward camp G;
                                    // any other value swaps the camps. Example: with randomCamp 1,
                                    // a word equal to topicG[topicPosition] raises findB and is
                                    // coloured badP. A word matching neither word counts toward
                                    // findW.
                                    if (topic[position].equals(topicG[topicPosition])){
                                        if (randomCamp == 0){
                                            findG ++;
                                            checkG --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                        }else {
                                            findB ++;
                                            checkB --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        }
                                    }else if (topic[position].equals(topicB[topicPosition])){
                                        if (randomCamp == 0){
                                            findB ++;
                                            checkB --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        }else {
                                            findG ++;
                                            checkG --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                        }
                                    }else {
                                        findW ++;
                                        holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.empty));
                                    }
                                }else {

                                    if (topic[position].equals(customizeTopicG[topicPosition])){

                                        if (randomCamp == 0){
                                            findG ++;
                                            checkG --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                        }else {
                                            findB ++;
                                            checkB --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        }
                                    }else if (topic[position].equals(customizeTopicB[topicPosition])){

                                        if (randomCamp == 0){
                                            findB ++;
                                            checkB --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        }else {
                                            findG ++;
                                            checkG --;
                                            holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                        }
                                    }else {
                                        findW ++;
                                        holder.answerTopic.setTextColor(mContext.getResources().getColor(R.color.empty));
                                    }
                                }

                                // Once the one personW player is out, the subtitle stops showing
                                // the hint.
                                if ((personW == 1)&&(findW == 1)){
                                    whiteHint = "";
                                }

                                subTitle.setText(whiteHint+"臥底還剩"+(personB-findB)+"位");

                                // Example: 6 players with checkRound 2 shows 6-(1+2)=3 after the
                                // first vote.
                                roundCount.setText("剩餘"+(playerTotal-(round+checkRound))+"回合結算");

                                // In gameType 0 with randomStart, a new starter is drawn from the
                                // remaining players after each vote.
                                if ((MainActivity.gameType == 0) && randomStart){
                                    getOneStart();
                                    mainTitle.setText("本回合由:"+EditTextAdapter.editModelArrayList.get(namePut
                                            .get(numberPosition[0])).getEditTextValue()+" 開始");
                                }

                                // gameType 1 also shows the rule icon. With more than three
                                // players, it picks one remaining player (two when over six)
                                // through getRandom and shows them in twoDialog and ruleDialog.
                                if (MainActivity.gameType == 1){
                                    modelTwoRule.setVisibility(View.VISIBLE);
                                    if (randomStart){
                                        getOneStart();
                                        mainTitle.setText("本回合由:"+EditTextAdapter.editModelArrayList.get(namePut
                                                .get(numberPosition[0])).getEditTextValue()+" 開始");
                                    }

                                    if ((round > 0) && (playerTotal > 3)){
                                        // getRandom overwrites numberPosition, so the starter name
                                        // above must be read before this call.
                                        getRandom();
                                        if (playerTotal < 7){
                                            modelTwoText.setText(EditTextAdapter.editModelArrayList.get(namePut.
                                                    get(numberPosition[0])).getEditTextValue());
                                            modelTwoPlayer.setText(EditTextAdapter.editModelArrayList.get(namePut.
                                                    get(numberPosition[0])).getEditTextValue());
                                        }else {
                                            modelTwoText.setText(EditTextAdapter.editModelArrayList.get(namePut.
                                                    get(numberPosition[0])).getEditTextValue()+"\n"
                                                    +EditTextAdapter.editModelArrayList.get(namePut.
                                                    get(numberPosition[1])).getEditTextValue());

                                            modelTwoPlayer.setText(EditTextAdapter.editModelArrayList.get(namePut.
                                                    get(numberPosition[0])).getEditTextValue()+","
                                                    +EditTextAdapter.editModelArrayList.get(namePut.
                                                    get(numberPosition[1])).getEditTextValue());
                                        }
                                        twoDialog.show();
                                    }
                                    // sureText closes both dialogs, and the rule icon reopens
                                    // ruleDialog with the last names picked.
                                    sureText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            twoDialog.dismiss();
                                            ruleDialog.dismiss();
                                        }
                                    });
                                    modelTwoRule.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ruleDialog.show();
                                        }
                                    });
                                }

                                Log.i("aso","結算回合"+checkRound+" 剩餘回合"+leftRound);

                                // Win rules with one personW player. They are checked while more
                                // than checkRound players remain, then once more at exactly
                                // checkRound.
                                if (personW == 1){
                                    if (leftRound > checkRound){
                                        if ((findW == 0)&&(personB == findB)){
                                            Log.i("aso","有開白板 白板沒被抓到 還沒到結算時間 臥底全被找出 w win");
                                            endTextView.setText("白板獲勝!!!");
                                            roundCount.setText("臥底全被找出 白板還存活");
                                            subTitle.setText("白板獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.empty));
                                            endContent();
                                        }else if ((findW == 0)&&(personG == findG)){
                                            Log.i("aso","有開白板 白板沒被抓到 還沒到結算時間 平民全被找出 w win");
                                            endTextView.setText("白板獲勝!!!");
                                            roundCount.setText("平民全被找出 白板還存活");
                                            subTitle.setText("白板獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.empty));
                                            endContent();
                                        }else if ((findW == 1)&&(personB == findB)) {
                                            Log.i("aso","有開白板 白板被抓到 還沒到結算時間 臥底全被找出 g win");
                                            endTextView.setText("平民獲勝!!!");
                                            roundCount.setText("白板 臥底都被找出");
                                            subTitle.setText("平民獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                            endContent();
                                        }else if ((findW == 1)&&((playerTotal - round) <= (checkB+ruleRound))){
                                            Log.i("aso","有開白板 白板被抓到 還沒到結算時間 剩餘回合不足抓出臥底 b win");
                                            endTextView.setText("臥底獲勝!!!");
                                            roundCount.setText("白板被找出 剩餘回合不足抓出剩下的臥底");
                                            subTitle.setText("臥底獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                            endContent();
                                        }else if ((findW == 1)&&(personG == findG)){
                                            Log.i("aso","有開白板 白板被抓到 還沒到結算時間 平民全被找出 b win");
                                            endTextView.setText("臥底獲勝!!!");
                                            roundCount.setText("白板 平民都被找出");
                                            subTitle.setText("臥底獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                            endContent();
                                        }
                                    }
                                    // leftRound reaches checkRound on exactly one vote and then
                                    // drops below it, so this block runs at most once; its
                                    // branches cover findW of 0 and 1.
                                    if (leftRound == checkRound){
                                        if (findW == 0){
                                            Log.i("aso","有開白板 白板沒被抓到 到結算時間 w win");
                                            endTextView.setText("白板獲勝!!!");
                                            roundCount.setText("結算回合 白板還存活");
                                            subTitle.setText("白板獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.empty));

                                            endContent();
                                        }else if ((findW == 1)&&(personB > findB)){
                                            Log.i("aso","有開白板 白板被抓到 到結算時間 還有臥底存活 b win");
                                            endTextView.setText("臥底獲勝!!!");
                                            roundCount.setText("白板被找出 結算回合~尚有臥底存活");
                                            subTitle.setText("臥底獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                            endContent();
                                        }else if ((findW == 1)&&(personB == findB)){
                                            Log.i("aso","有開白板 白板被抓到 到結算時間 臥底全被找出 g win");
                                            endTextView.setText("平民獲勝!!!");
                                            roundCount.setText("白板 臥底都被找出");
                                            subTitle.setText("平民獲勝");
                                            endTextView.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                            endContent();
                                        }
                                    }
                                }
                                // Rules without a personW player. Example: 6 players, personB 2,
                                // none found after three votes: leftRound 3 > 2 and 6-3=3 <= 2+1,
                                // so the B camp wins before the settlement round.
                                if (personW == 0){
                                    if ((leftRound > checkRound)&&((playerTotal - round) <= (checkB+ruleRound))){
                                        Log.i("aso","還沒到結算時間 剩餘回合不足抓出臥底");
                                        endTextView.setText("臥底獲勝!!!");
                                        roundCount.setText("剩餘回合不足抓出剩下的臥底");
                                        subTitle.setText("臥底獲勝");
                                        endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        endContent();
                                    }else if ((leftRound > checkRound)&&(findB == personB)){
                                        Log.i("aso","還沒到結算時間 臥底全被找出");
                                        endTextView.setText("平民獲勝!!!");
                                        roundCount.setText("臥底全被找出");
                                        subTitle.setText("平民獲勝");
                                        endTextView.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                        endContent();
                                    }else if ((leftRound == checkRound)&&(personB > findB)){
                                        Log.i("aso","結算時間到 還有臥底存活");
                                        endTextView.setText("臥底獲勝!!!");
                                        roundCount.setText("結算回合~尚有臥底存活");
                                        subTitle.setText("臥底獲勝");
                                        endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        endContent();
                                    }else if ((leftRound == checkRound)&&(personB == findB)){
                                        Log.i("aso","結算時間到 臥底全被找出");
                                        endTextView.setText("平民獲勝!!!");
                                        roundCount.setText("結算回合~臥底全被找出");
                                        subTitle.setText("平民獲勝");
                                        endTextView.setTextColor(mContext.getResources().getColor(R.color.goodP));
                                        endContent();
                                    }else if ((leftRound > checkRound)&&(findG == personG)){
                                        Log.i("aso","還沒到結算時間 平民全被找出");
                                        endTextView.setText("臥底獲勝!!!");
                                        roundCount.setText("平民全被找出");
                                        subTitle.setText("臥底獲勝");
                                        endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        endContent();
                                    }else if ((leftRound == checkRound)&&(personG == findG)){
                                        Log.i("aso","結算時間到 平民全被找出");
                                        endTextView.setText("臥底獲勝!!!");
                                        roundCount.setText("平民全被找出");
                                        subTitle.setText("臥底獲勝");
                                        endTextView.setTextColor(mContext.getResources().getColor(R.color.badP));
                                        endContent();
                                    }
                                }
                                // Closed on every vote, including one that just ended the game and
                                // opened the end dialog.
                                voteDialog.dismiss();
                            }
                        });

                        think.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                voteDialog.dismiss();
                            }
                        });
                    }
                }
            }
        });

        // Opens the prompt with the word hidden and buzzes for 150 ms. pYes reveals this player's
        // word, and pNo hides it again before closing. The listeners are rebound for the same
        // shared-dialog reason as die.
        holder.eyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pName.setText("\""+EditTextAdapter.editModelArrayList.get(position).getEditTextValue()+"\""+forgetWord);
                vibrator.vibrate(150);
                pTopic.setVisibility(View.INVISIBLE);
                pDialog.show();
                pYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pTopic.setText(topic[position]);
                        pTopic.setVisibility(View.VISIBLE);
                    }
                });
                pNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pTopic.setVisibility(View.INVISIBLE);
                        pDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * The rule icon in the Activity layout (id check); made visible only in gameType 1.
     */
    private ImageView modelTwoRule;


    /**
     * Callers set endTextView, roundCount and subTitle first. This then shows the result, closes
     * the gameType 1 dialogs in case the same vote opened them, and sets gameEnd; the end button
     * finishes the Activity.
     */
    private void endContent(){
        mainTitle.setText("遊戲結束");
        endDialog.show();
        twoDialog.dismiss();
        ruleDialog.dismiss();
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                endDialog.dismiss();
                ((Activity)mContext).finish();
            }
        });
        gameEnd = true;
    }

    // Picks one (or two, for more than six players) distinct indices into namePut
    public void getRandom(){
        // Each slot is drawn from namePut's range and redrawn until it differs from every earlier
        // slot, then the slots are sorted ascending. Example: namePut [0,2,3,5] may draw 3, then 3
        // again (redrawn to 1), giving [1,3], which names players 2 and 5. nextInt needs namePut
        // to be non-empty.
        if (playerTotal > 6){
            numberPosition = new int[2];
        }else {
            numberPosition = new int[1];
        }
        for (int i = 0; i < numberPosition.length; i++) {
            numberPosition[i] = random.nextInt(namePut.size());
            OUT:
            for (; ; ) {
                for (int j = 0; j < i; j++) {
                    if (numberPosition[j] == numberPosition[i]) {
                        numberPosition[i] = random.nextInt(namePut.size());
                        continue OUT;
                    }
                }
                break;
            }
        }
        Arrays.sort(numberPosition);
    }

    /**
     * Fills numberPosition with one random index into namePut; with a single slot the duplicate
     * check has no earlier slot to compare with, so it never redraws.
     */
    public void getOneStart(){

            numberPosition = new int[1];

        for (int i = 0; i < numberPosition.length; i++) {
            numberPosition[i] = random.nextInt(namePut.size());
            OUT:
            for (; ; ) {
                for (int j = 0; j < i; j++) {
                    if (numberPosition[j] == numberPosition[i]) {
                        numberPosition[i] = random.nextInt(numberPosition.length);
                        continue OUT;
                    }
                }
                break;
            }
        }
        Arrays.sort(numberPosition);
    }

    /**
     * One row per mData entry; the same position indexes topic, topicC and editModelArrayList, so
     * these must line up with mData.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returning the position gives every row its own view type, so a recycled holder only comes
     * back to the position it was made for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds one row's views. The adapter reads and rewrites answerTopic's text to track whether
     * the player has been revealed.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView answerName,answerTopic;
        private LinearLayout layoutClick;
        private ImageView eyes;

        public MyViewHolder(View itemView) {
            super(itemView);

            answerName = itemView.findViewById(R.id.name);
            answerTopic= itemView.findViewById(R.id.topic_name);
            layoutClick = itemView.findViewById(R.id.ll);
            eyes= itemView.findViewById(R.id.eyes);
        }
    }
}
