package app.nav;

public abstract class Screen {

    public final String name;
    public final boolean flag;

    /**
     * The name is the route string; flags is a bit mask of which only bit 4 is read.
     */
    public Screen(String name, int flags) {
        // A set 4-bit in flags leaves the flag at its default, false
        boolean flagged = (flags & 4) == 0;
        this.name = name;
        flag = flagged;
    }
}
