/*
 * Lets callers set and read a name and set a description.
 */
package app.callback;

public interface Nameable {

    void setName(String name);

    void setDescription(String description);

    String getName();
}
