/*
 * Wraps one level number in a mutable public field.
 */
package models;

public class Level {
    public int level;

    public Level(int level) {
        this.level = level;
    }
}
