package tw.com.prilador.whoisundercover.bean;

/**
 * One row of the voting page: the player's name.
 */
public class ItemAnswerPager {
    private String name;

    public ItemAnswerPager(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
