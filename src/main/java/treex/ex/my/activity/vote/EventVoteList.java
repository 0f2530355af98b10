package treex.ex.my.activity.vote;

/**
 * EventBus message: type 2000 is posted after a successful vote and reloads the vote list.
 */
public class EventVoteList {

    private int type;

    public EventVoteList(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
