package tw.com.prilador.whoisundercover.adapter;

import java.util.ArrayList;

import tw.com.prilador.whoisundercover.bean.EditModel;

/**
 * Holds the players' names of the game in play. Player index i is the same slot as in the voting
 * page's rows.
 */
public class EditTextAdapter {
    public static ArrayList<EditModel> editModelArrayList = new ArrayList<>();
}
