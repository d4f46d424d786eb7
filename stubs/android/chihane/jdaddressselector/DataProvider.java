/*
 * Stand-in for the JD-style address selector (not served here): supplies the choices of a level.
 */
package chihane.jdaddressselector;

import java.util.List;

public interface DataProvider {
    void provideData(int currentDeep, String name, String preId, DataReceiver receiver);

    interface DataReceiver {
        void send(List<ISelectAble> data);
    }
}
