package app.nav;

public abstract class Screen {

    public final String name;
    public final boolean flag;

    /**
     * The name is the route string; i is a bit mask of which only bit 4 is read.
     */
    public Screen(String name, int i) {
        // A set 4-bit in i leaves the flag at its default, false
        boolean z = (i & 4) == 0;
        this.name = name;
        flag = z;
    }
}
