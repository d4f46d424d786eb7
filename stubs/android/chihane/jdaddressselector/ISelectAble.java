/*
 * Stand-in for the JD-style address selector (not served here): one choice of one level.
 */
package chihane.jdaddressselector;

public interface ISelectAble {
    String getName();

    String getId();

    Object getArg();
}
