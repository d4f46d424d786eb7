/*
 * Shows foods as a stack of swipeable cards, with a search field that can swap the stack for a
 * result list. onCreate wires the views and sends request 830004 with key 1, and its answer
 * reaches responseOne, which appends the parsed items to eatCardViewBeans and refreshes the card
 * adapter. As cards appear, onShow sends the paging request with key 3, and responseThree handles
 * its answer. Each change of query text sends 830005 with key 2, and responseTwo refills
 * eatSearchViewBeans. setData parses all three kinds of answer, and the card adapter reads
 * eatCardViewBeans directly, so new items only appear after notifyDataSetChanged.
 */
package com.health.gw.healthhandbook.eat;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.githang.statusbar.StatusBarCompat;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.health.gw.healthhandbook.R;
import com.health.gw.healthhandbook.adapter.EatListAdapter;
import com.health.gw.healthhandbook.appinterface.DefaultInterface;
import com.health.gw.healthhandbook.bean.EatListViewBean;
import com.health.gw.healthhandbook.commui.ApplicationContext;
import com.health.gw.healthhandbook.commui.BaseActivity;
import com.health.gw.healthhandbook.eat.library.CardAdapter;
import com.health.gw.healthhandbook.eat.library.CardSlidePanel;
import com.health.gw.healthhandbook.forum.CustomRoundAngleImageView;
import com.health.gw.healthhandbook.util.GsonUtils;
import com.health.gw.healthhandbook.util.NewRequestUtil;
import com.health.gw.healthhandbook.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
吃什么卡片样式
 */

public class EatCardActivity extends BaseActivity implements DefaultInterface {


    SearchView searchView;
    CardSlidePanel slidePanel;
    ListView searchList;
    /**
     * Last index reported by onShow. The card click handler opens the detail of the item at this
     * position, not the item of the view that was clicked.
     */
    int selectIndex=0;
    /**
     * Search results. They are cleared and refilled on each search answer, so the list holds only
     * the latest answer.
     */
    ArrayList< EatListViewBean> eatSearchViewBeans=new ArrayList< EatListViewBean>();
    /**
     * Items backing the card panel. Loads only append to this list and nothing here clears it, so
     * it grows with every page.
     */
    ArrayList< EatListViewBean> eatCardViewBeans=new ArrayList< EatListViewBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing fullscreen keeps the status bar visible, so the colour set below can show.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_eat_card);
        setToolbar();
        searchView = (SearchView) findViewById( R.id.search_view);
        // Clearing focus keeps the search field from starting out focused.
        searchView.clearFocus();
        try {
            // The search_plate id comes from appcompat. A transparent background hides the plate
            // behind the query text. The lookup is guarded so that a
            // missing view or failed call only logs.
            final View searchPlate = searchView.findViewById(android.support.v7.appcompat.R.id.search_plate);
            if (searchPlate != null) {
                searchPlate.setBackgroundColor(Color.TRANSPARENT);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        searchList= (ListView) findViewById(R.id.search_list);
        toolbar.setBackgroundColor(Color.parseColor("#fa62c5"));

        StatusBarCompat.setStatusBarColor(this,Color.parseColor("#fa62c5"),false);
        toolbarTitle.setText("吃什么");
        initView();
        // The eat_main view opens EatMainActivity, started with FLAG_ACTIVITY_NEW_TASK.
        findViewById(R.id.eat_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(EatCardActivity.this,EatMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        // Closing the search always brings the card panel back. Returning false keeps SearchView's
        // default close handling.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchList.setVisibility(View.GONE);
                slidePanel.setVisibility(View.VISIBLE);
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              // Submitting does nothing extra, because the search
                                              // already runs on each text change. Returning false
                                              // leaves the default handling.
                                              @Override
                                              public boolean onQueryTextSubmit(String query) {
                                                  return false;
                                              }

                                              @Override
                                              public boolean onQueryTextChange(String newText) {
                                                    // Empty text switches back to the cards without
                                                    // sending a request. Any other text sends one search
                                                    // per change, so typing five characters sends five
                                                    // requests. The answer to the current text replaces
                                                    // the list shown before it.
                                                    if (newText.equals("")){
                                                        searchList.setVisibility(View.GONE);
                                                        slidePanel.setVisibility(View.VISIBLE);
                                                    }else {
                                                        EatCardActivity.Keysord keysord=new EatCardActivity.Keysord();
                                                        keysord.setKeyWord(newText);
                                                        try {
                                                            // The last argument sets this search apart from the
                                                            // first card load (1) and the paging load (3).
                                                            // responseTwo is the handler that shows search
                                                            // results.
                                                            // Only the answer to the text still in the field is
                                                            // shown: a cleared field or a newer query drops it.
                                                            final String asked = newText;
                                                            NewRequestUtil.ruquestUtil.request("830005", Util.createJsonString(keysord), new DefaultInterface() {
                                                                public void responseOne(String response) {
                                                                }

                                                                public void responseTwo(String response) {
                                                                    if (asked.equals(searchView.getQuery().toString())) {
                                                                        EatCardActivity.this.responseTwo(response);
                                                                    }
                                                                }

                                                                public void responseThree(String response) {
                                                                }

                                                                public void fail(Exception exception) {
                                                                }
                                                            },2);
                                                        } catch (JSONException e) {
                                                            e.printStackTrace();
                                                        }

                                                    }
                                                  // Returning false lets SearchView carry on with its
                                                  // own handling of the change.
                                                  return false;
                                              }
                                          }
        );
        // First card load: Step is "10" and FoodID is left unset. The dialog shown here is closed
        // by responseOne or fail.
        CardBean cardBean=new CardBean();
        cardBean.setStep("10");
        try{
            showMyDialog();
            NewRequestUtil.ruquestUtil.request("830004",Util.createJsonString(cardBean),this,1);
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }
    /**
     * Kept as a field, and handed to the panel in initView.
     */
    private CardSlidePanel.CardSwitchListener cardSwitchListener;
    private void initView() {
        slidePanel = (CardSlidePanel) findViewById(R.id.image_slide_panel);
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {
            @Override
            public void onShow(final int index) {
                Log.d("Card", "正在显示-" + index);
                selectIndex=index;
                // 每显示6张卡片请求下一批数据
                if (index%6==0){
                    try{
                      CardBean cardBean=new CardBean();
                      cardBean.setStep("10");
                        // FoodID is set to the current card count. With 10 cards loaded, foodid is
                        // 9 and FoodID becomes "10". With no cards FoodID stays unset, so the
                        // request matches the first load.
                        int id=eatCardViewBeans.size()-1;
                        Log.e("idvalue",""+id);
                        if (eatCardViewBeans.size()>0){
                            Log.e("idvalue",(eatCardViewBeans.size()-1)+"------------------------");
                            int foodid=eatCardViewBeans.size()-1;
                            cardBean.setFoodID(""+(foodid+1));
                        }
                        // Key 3 sends the answer to responseThree, which appends it to the cards.
                        NewRequestUtil.ruquestUtil.request("830004",Util.createJsonString(cardBean),EatCardActivity.this,3);
                    }catch (JSONException e){
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCardVanish(int index, int type) {
            }

        };
        slidePanel.setCardSwitchListener(cardSwitchListener);

        // The adapter reads eatCardViewBeans live, so a change in getCount only reaches the panel
        // after notifyDataSetChanged.
        slidePanel.setAdapter(new CardAdapter() {
            @Override
            public int getLayoutId() {
                return R.layout.eat_card_item;
            }

            @Override
            public int getCount() {
                return eatCardViewBeans.size();
            }

            @Override
            public void bindView(View view, int index) {
                // The tag caches one ViewHolder per card view. Its constructor adds an item
                // decoration, and building a new holder on every bind would add more spacing each
                // time.
                Object tag = view.getTag();
                ViewHolder viewHolder = null;
                if (null != tag) {
                    viewHolder = (ViewHolder) tag;
                } else {
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                }
                viewHolder.bindData(eatCardViewBeans,index);
            }

            @Override
            public Object getItem(int index) {
                return eatCardViewBeans.get(index);
            }

            @Override
            public Rect obtainDraggableArea(View view) {
                /*
                这里使可以拖动的卡片部分只在指定的区域内
                减去图片与文字之间的空白
                 */
                View contentLayout = view.findViewById(R.id.card_item_content);
                // The listener is set again each time the panel asks for the area. It opens the
                // detail of the card at selectIndex, passing that item's id and name.
                contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(EatCardActivity.this,EatDetail.class);
                        intent.putExtra("id",eatCardViewBeans.get(selectIndex).getEateResponseData().getId());
                        intent.putExtra("name",eatCardViewBeans.get(selectIndex).getEateResponseData().getName());
                        startActivity(intent);
                    }
                });
                View topLayout = view.findViewById(R.id.card_top_layout);
                View bottomLayout = view.findViewById(R.id.card_bottom_layout);
                // Each edge is the view bound moved inward by the paddings of the content and
                // inner layouts. For example, a view at left 0 with content padding 16 and
                // top-layout padding 8 gives left 24. The bottom edge uses the bottom layout's
                // padding instead.
                int left = view.getLeft() + contentLayout.getPaddingLeft()+
                        topLayout.getPaddingLeft();
                int right = view.getRight() - contentLayout.getPaddingRight()
                        -topLayout.getPaddingRight();
                int top = view.getTop() + contentLayout.getPaddingTop()+
                        topLayout.getPaddingTop();
                int bottom = view.getBottom() - contentLayout.getPaddingBottom()-
                        bottomLayout.getPaddingBottom();
                return new Rect(left,top, right, bottom);
            }
        });
        // Refreshes the panel once after 500 ms, whether or not any load has arrived yet.
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.getAdapter().notifyDataSetChanged();
            }
        }, 500);
    }

    private String[] imagePaths = {
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
            "file:///android_asset/wall01.jpg",
    };
    private String[] names = {
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
            "测试",
    };

    private void prepareDataList() {
        for (int i = 0; i < 6; i++) {
            CardDataItem item = new CardDataItem();
            item.userName = names[i];
            item.imagePath = imagePaths[i];
            item.likeNum = (int) (Math.random() * 10);
            item.imageNum = (int) (Math.random() * 6);
        }
    }

    private void appendDataList() {
        for (int i = 0; i < 6; i++) {
            CardDataItem item = new CardDataItem();
            item.userName = "From Append";
            item.imagePath = imagePaths[8];
            item.likeNum = (int) (Math.random() * 10);
            item.imageNum = (int) (Math.random() * 6);
        }
    }
    /**
     * Holds the views of one card and fills them from an item. It is created once per card view
     * through the tag in bindView.
     */
    class ViewHolder {
        CustomRoundAngleImageView imageView;
        View maskView;
        TextView userNameTv;
        TextView tvDes;
        RecyclerView recyclerView;

        public ViewHolder(View view) {
            imageView = (CustomRoundAngleImageView) view.findViewById(R.id.card_image_view);
            maskView = view.findViewById(R.id.maskView);
            userNameTv = (TextView) view.findViewById(R.id.card_user_name);
            tvDes= (TextView) view.findViewById(R.id.card_other_description);
            recyclerView= (RecyclerView) view.findViewById(R.id.eat_know_recycle);
            // Spacing of 5 dp, converted to pixels by Util.dip2px, between the "know" cells.
            recyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(EatCardActivity.this,5)));
        }

        public void bindData( ArrayList< EatListViewBean> itemDatas,int position) {
            Glide.with(ApplicationContext.getContext()).load(itemDatas.get(position).getEateResponseData().getImg()).into(imageView);
            userNameTv.setText(itemDatas.get(position).getEateResponseData().getName());
            tvDes.setText(itemDatas.get(position).getEateResponseData().getDescription());
            // Each bind sets a new two-column grid and a new KnowAdapter, so a reused card view
            // shows only the entries of its new item.
            RecyclerView.LayoutManager greidlayoutManager = new GridLayoutManager(EatCardActivity.this, 2);
            recyclerView.setLayoutManager(greidlayoutManager);
            // Reads eatCardViewBeans rather than itemDatas. The only call, in bindView, passes
            // that same list, so both give the same entries.
            KnowAdapter knowAdapter=new KnowAdapter(eatCardViewBeans.get(position).getKnowArrayList());
            recyclerView.setAdapter(knowAdapter);

        }
    }
    /**
     * Lists the "know" entries of one card, showing for each its background image, period and type
     * name.
     */
    public class KnowAdapter  extends RecyclerView.Adapter implements View.OnClickListener{
        public ArrayList<EatListViewBean.know>konwData;
        public KnowAdapter(ArrayList<EatListViewBean.know>konwData){
            this.konwData=konwData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new KnowHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.eat_card_list_konw_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            KnowHolder itemViewHolder = (KnowHolder)holder;
            Glide.with(ApplicationContext.getContext()).load(konwData.get(position).getBgIconUrl()).into(itemViewHolder.imbgIconUrl);
            itemViewHolder.tvPeriod.setText(konwData.get(position).getPeriod());
            itemViewHolder.tvTypeName.setText(konwData.get(position).getType_name());

        }

        @Override
        public int getItemCount() {

            // The count is the size of the list given to the constructor.
            return konwData.size();
        }

        @Override
        public void onClick(View view) {
        }
    }
    public class  KnowHolder extends RecyclerView.ViewHolder{
        public ImageView imbgIconUrl;
        public TextView tvPeriod;
        TextView tvTypeName;
        public KnowHolder(View itemView) {
            super(itemView);
            imbgIconUrl= (ImageView) itemView.findViewById(R.id.im_bgIconUrl);
            tvPeriod= (TextView) itemView.findViewById(R.id.eat_tv_period);
            tvTypeName= (TextView) itemView.findViewById(R.id.tv_type_name);
        }
    }

    /**
     * Runs when any request that uses this activity as its callback fails, including the paging
     * load. The search callback has its own empty fail, so a failed search shows nothing.
     */
    @Override
    public void fail(Exception e) {
        cancleMyDialog();
        Util.showToast("加载失败");
    }

    @Override
    public void responseOne(final String responseJson) {
        cancleMyDialog();
        searchList.setVisibility(View.GONE);
        slidePanel.setVisibility(View.VISIBLE);
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setData(responseJson,eatCardViewBeans);
                slidePanel.getAdapter().notifyDataSetChanged();
            }
        }, 500);


    }

    @Override
    public void responseTwo(final String responseJson) {
          eatSearchViewBeans.clear();
          setData(responseJson,eatSearchViewBeans);
          EatListAdapter eatListAdapter=new  EatListAdapter(this, eatSearchViewBeans);
          searchList.setAdapter(eatListAdapter);
          slidePanel.setVisibility(View.GONE);
          searchList.setVisibility(View.VISIBLE);
        // The click reads eatSearchViewBeans at the clicked position, so it follows the latest
        // list.
        searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(EatCardActivity.this,EatDetail.class);
                intent.putExtra("id",eatSearchViewBeans.get(position).getEateResponseData().getId());
                intent.putExtra("name",eatSearchViewBeans.get(position).getEateResponseData().getName());
                startActivity(intent);
            }
        });
    }
    @Override
    public void responseThree(String responseJson) {
        setData(responseJson,eatCardViewBeans);
        android.os.Handler handler = new android.os.Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                slidePanel.getAdapter().notifyDataSetChanged();
            }
        }, 100);
    }

    /**
     * Appends one EatListViewBean to listData for each element of ResponseData, and only when
     * ResponseCode is "200". Any other code adds nothing. Each element is parsed twice: the whole
     * object into EatResponseData through GsonUtils, and its "know" string into a list through
     * Gson with a TypeToken. A JSONException is only logged, and items added before it stay in the
     * list.
     */
    public void setData(String value, ArrayList< EatListViewBean> listData){
        try {
            JSONObject jsonObject=new JSONObject(value);
            if (jsonObject.optString("ResponseCode").equals("200")){
                JSONArray jsonArray=jsonObject.optJSONArray("ResponseData");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject data=jsonArray.getJSONObject(i);
                    EatListViewBean.EatResponseData eatResponseData= GsonUtils.fromJson(data.toString(), EatListViewBean.EatResponseData.class);
                    ArrayList <EatListViewBean.know> knowDatas=new Gson().fromJson(data.optString("know").toString(),new TypeToken<List<EatListViewBean.know>>(){}.getType());
                    EatListViewBean eatListViewBean=new EatListViewBean();
                    eatListViewBean.setEateResponseData(eatResponseData);
                    eatListViewBean.setKnowArrayList(knowDatas);
                    listData.add(eatListViewBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Request payload for the search. It holds only the query text.
     */
    class Keysord{
        public String KeyWord;

        public String getKeyWord() {
            return KeyWord;
        }
        public void setKeyWord(String keyWord) {
            KeyWord = keyWord;
        }

    }



    /**
     * Request payload for the card loads. Every call here sets Step to "10", and FoodID is set
     * only when paging with cards already loaded.
     */
    class  CardBean{
        String FoodID;
        String Step;

        public String getFoodID() {
            return FoodID;
        }

        public void setFoodID(String foodID) {
            FoodID = foodID;
        }

        public String getStep() {
            return Step;
        }

        public void setStep(String step) {
            Step = step;
        }
    }
}
