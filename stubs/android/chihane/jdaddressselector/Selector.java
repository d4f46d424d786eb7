/*
 * Stand-in for the JD-style address selector (not served here): a list of the current level's
 * choices. Picking one asks the provider for the next level; when a level comes back empty or the
 * deepest level is picked, the listener gets the whole path.
 */
package chihane.jdaddressselector;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class Selector implements AdapterView.OnItemClickListener {
    private final Context context;
    private final int deep;
    private final ListView listView;
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private List<ISelectAble> current = new ArrayList<>();
    private DataProvider provider;
    private SelectedListener listener;

    public Selector(Context context, int deep) {
        this.context = context;
        this.deep = deep;
        listView = new ListView(context);
        listView.setOnItemClickListener(this);
    }

    public void setDataProvider(DataProvider provider) {
        this.provider = provider;
        request("", "");
    }

    public void setSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return listView;
    }

    private void request(String name, String preId) {
        provider.provideData(selected.size(), name, preId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<ISelectAble> data) {
                if (data == null || data.isEmpty()) {
                    finish();
                    return;
                }
                current = data;
                List<String> names = new ArrayList<>();
                for (ISelectAble item : data) {
                    names.add(item.getName());
                }
                listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ISelectAble item = current.get(position);
        selected.add(item);
        if (selected.size() >= deep) {
            finish();
        } else {
            request(item.getName(), item.getId());
        }
    }

    private void finish() {
        if (listener != null && !selected.isEmpty()) {
            listener.onAddressSelected(new ArrayList<>(selected));
        }
    }
}
