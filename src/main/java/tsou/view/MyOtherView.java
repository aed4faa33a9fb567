/*
 * Builds a home screen view and reacts to its menus. initView inflates the layout, sizes the
 * header and left menu with UIResize, binds click handlers, starts the weather load and sets up a
 * reside menu. When channel data arrives in onDataAttached, it stacks a channel strip, an ad block
 * and three recommendation blocks inside llItem. getrecommentList fills each block later, choosing
 * an adapter or layout routine by channel id. Menu clicks close the left slider and open other
 * screens, and screens that need a user id go to the login screen first. onResume reloads the
 * user's name and logo in a background UserInfo task, and the inner adapter and pager classes
 * build paged grids with indicator dots.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import tsou.activity.zhshihezi.R;
import tsou.adapter.GroupAdapter;
import tsou.adapter.ImageAdapter;
import tsou.adapter.MyCompanyAdapter;
import tsou.adapter.NewsListAdapter;
import tsou.adapter.ShowAdapter;
import tsou.lib.activity.AppStart;
import tsou.lib.activity.BaiduMapActivity;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.activity.UIFactory;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.bean.ShowBean;
import tsou.lib.bean.UserInfoBean;
import tsou.lib.bean.WeatherJsonBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.PageConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.AdapterUtils;
import tsou.lib.util.DimensionUtility;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.util.UIResize;
import tsou.lib.util.Utils;
import tsou.lib.util.WeatherUtil;
import tsou.lib.view.BaseView;
import tsou.lib.view.MetroView;
import tsou.lib.view.ResideMenu;
import tsou.widget.MyGridView;
import tsou.widget.VerticalTextView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * mContainer, mContext, mCommonAsyncTask, inflate, findViewById, startActivity and
 * startActivityForResult are not declared here, so they come from BaseView. This class also
 * receives the left slider's callbacks, though both of them do nothing.
 */
public class MyOtherView extends BaseView implements View.OnClickListener, LeftSliderLayout.OnLeftSliderLayoutStateListener {
    /**
     * Number of pages that setupView builds: page 0 is filled from list1 and page 1 from list2.
     */
    private static final int PAGE_COUNT = 2;
    private Button btn_menu_open, btn_map, btn_saoyisao;
    private RelativeLayout header_title;
    private ImageView home_logo;

    private UIFactory mUiFactory;

    private LeftSliderLayout main_slider_layout;

    /**
     * Left-menu entries. Each menu branch in onClick checks home again before it closes the
     * slider, so home is the checked entry the next time the slider opens.
     */
    private RadioButton home, map, search, personal, collect, saoyisao, bianmin, comment, more, set;
    private TextView mWeatherText;
    private ImageView mWeatherImage;
    private boolean ivTransparent = false;
    private LinearLayout mLinearLayout;
    private LayoutInflater inflater;
    private ArrayList<View> pageViews;

    private ImageView imageView;
    private ImageView[] imageViews;
    /**
     * user_logo and user_nic start with their layout content and are filled only by
     * UserInfo.onPostExecute.
     */
    private XImageView user_logo;
    private TextView user_nic;
    private LinearLayout ll_group;
    private LinearLayout.LayoutParams param;
    private RadioGroup left_group;
    private RelativeLayout llItem;
    private View main_menu_bar;
    private boolean isclick = true;
    private ResideMenu resideMenu;
    /**
     * Real name from the last user fetch that returned data. It is written on the UserInfo worker
     * thread and read on the UI thread in onPostExecute. A later fetch that returns no user leaves
     * the old value here, so the header keeps showing it.
     */
    String nick;
    /**
     * The parsed UserInfoBean is stored in its t field. Every UserInfo task writes to this one
     * shared object.
     */
    private AsyncResult<UserInfoBean> result = new AsyncResult<UserInfoBean>();
    /**
     * Set to 1 once a nickname has been shown. Nothing in this class sets it back to 0.
     */
    private int loginout = 0;

    /**
     * Channels received by onDataAttached. The list stays empty until data arrives, so before then
     * the bianmin entry finds nothing to open.
     */
    private List<ChannelBean> channelBeans = new ArrayList<ChannelBean>();

    public MyOtherView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        // Most lookups below go through mContainer, so it must be inflated first. left_group is
        // the exception: it is looked up with the view's own findViewById instead of
        // mContainer.findViewById.
        mContainer = inflate(R.layout.other_view, null);
        mUiFactory = new UIFactory(mContext);
        main_menu_bar = mContainer.findViewById(R.id.main_menu_bar);
        ll_group = (LinearLayout) mContainer.findViewById(R.id.ll_group);
        llItem = (RelativeLayout) mContainer.findViewById(R.id.llItem);
        main_slider_layout = (LeftSliderLayout) mContainer.findViewById(R.id.main_slider_layout);
        header_title = (RelativeLayout) mContainer.findViewById(R.id.header_title);
        home_logo = (ImageView) mContainer.findViewById(R.id.home_logo);
        left_group = (RadioGroup) findViewById(R.id.left_group);
        home = (RadioButton) mContainer.findViewById(R.id.home);
        search = (RadioButton) mContainer.findViewById(R.id.search);
        personal = (RadioButton) mContainer.findViewById(R.id.personal);
        map = (RadioButton) mContainer.findViewById(R.id.map);
        collect = (RadioButton) mContainer.findViewById(R.id.collect);
        bianmin = (RadioButton) mContainer.findViewById(R.id.bianmin);
        comment = (RadioButton) mContainer.findViewById(R.id.comment);
        saoyisao = (RadioButton) mContainer.findViewById(R.id.saoyisao);
        more = (RadioButton) mContainer.findViewById(R.id.more);
        set = (RadioButton) mContainer.findViewById(R.id.set);
        mContainer.findViewById(R.id.user_rl).setOnClickListener(this);

        mWeatherText = (TextView) mContainer.findViewById(R.id.main_weather_text);
        mWeatherImage = (ImageView) mContainer.findViewById(R.id.main_weather_img);
        // The weather load starts only after both weather views are bound, because its callback
        // writes to them.
        loadNewWeatherInfo();

        btn_menu_open = (Button) mContainer.findViewById(R.id.btn_menu_open);
        btn_map = (Button) mContainer.findViewById(R.id.btn_map);
        btn_saoyisao = (Button) mContainer.findViewById(R.id.btn_saoyisao);

        user_logo = (XImageView) mContainer.findViewById(R.id.img_user_logo);
        // Sizes are given in design units that UIResize scales. The logo and its background are
        // 182 units square, and the header is 640 by 244 units; 640 is also the block width used
        // in onDataAttached.
        UIResize.setRelativeResizeUINew3(user_logo, 182, 182);
        UIResize.setRelativeResizeUINew3(mContainer.findViewById(R.id.img_logo_bg), 182, 182);
        user_nic = (TextView) mContainer.findViewById(R.id.user_nick);
        UIResize.setRelativeResizeUINew3(header_title, 640, 244);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContainer.findViewById(R.id.myScroll).getLayoutParams();
        // The negative top margin moves the scroll area up by 90 scaled units. For example, with
        // scaleRate_W at 1.5 the margin is -135 px.
        params.topMargin = (int) -(AppStart.scaleRate_W * 90);

        home.setOnClickListener(this);
        search.setOnClickListener(this);
        personal.setOnClickListener(this);
        map.setOnClickListener(this);
        set.setOnClickListener(this);
        collect.setOnClickListener(this);
        comment.setOnClickListener(this);
        saoyisao.setOnClickListener(this);
        more.setOnClickListener(this);
        bianmin.setOnClickListener(this);

        btn_menu_open.setOnClickListener(this);
        btn_map.setOnClickListener(this);
        btn_saoyisao.setOnClickListener(this);

        // Eight of the ten menu buttons get the fixed menu item size. bianmin and comment keep the
        // size given by the layout.
        UIResize.setLinearResizeUINew3(home, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(search, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(personal, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(collect, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(set, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(map, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(more, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        UIResize.setLinearResizeUINew3(saoyisao, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);

        // The menu column is as wide as one menu item, scaled through AdapterUtils.getImageWidth.
        // Its height is StaticConstant.sHeight, which is unscaled.
        ll_group.getLayoutParams().width = (int) AdapterUtils.getImageWidth(AppStart.scaleRate_W, TsouConfig.LEFT_MENU_WIDTH);
        ll_group.getLayoutParams().height = StaticConstant.sHeight;

        // Either call in this block can raise one of the reflection exceptions caught below. Each
        // one is printed and swallowed. If the constructor is what fails, resideMenu stays null,
        // and the btn_menu_open branch checks for that.
        try {
            resideMenu = new MyResideMenu(mContext);
            Utils.setUpMenu(mContext, resideMenu, TsouConfig.LEFT_MENU_WIDTH, TsouConfig.LEFT_MENU_HEIGHT);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each click by view id. Every left-menu entry first closes the slider if it is
        // open and checks home. After the switch, every click, handled here or not, is passed on
        // to BaseView.onClick.
        switch (v.getId()) {
            case R.id.more:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                // more and set both open MainSettingActivity without any extras.
                startActivity(new Intent(mContext, MainSettingActivity.class));
                break;
            case R.id.map:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                startActivity(new Intent(mContext, BaiduMapActivity.class).putExtra("ExtraHasBack", true));
                break;
            // Tapping the user area behaves exactly like the personal menu entry.
            case R.id.user_rl:
            case R.id.personal:

                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                // With a user id, the personal center opens directly. Without one, LoadOrRegister
                // opens for result with request code 0, and the Extra extra carries
                // TASK_SPECIAL_PERSONAL.
                if (isUserLogin()) {
                    Intent intent = new Intent(mContext, PersonalCenterActivity.class);
                    intent.putExtra("ExtraHasBack", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL).putExtra("ExtraHasBack", true);
                    startActivityForResult(intent, 0);
                }
                break;
            // home starts no activity; it only closes the slider.
            case R.id.home:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                break;
            case R.id.search:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                startActivity(new Intent(mContext, MainSearchActivity.class).putExtra("ExtraHasBack", true));
                break;
            case R.id.saoyisao:
            case R.id.btn_saoyisao:
                // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing scanner in the
                // task instead of stacking a second scanner. Unlike the other entries, this one
                // starts the activity before the slider closes. The header button btn_saoyisao
                // shares this branch.
                startActivity(new Intent(mContext, MipcaActivityCapture.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                break;
            case R.id.collect:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                // Same login gate as the personal entry. The only difference is that TASK_COLLECT
                // is passed to LoadOrRegister, and the collection screen also receives a title
                // extra.
                if (isUserLogin()) {
                    Intent intent = new Intent(mContext, MainCollectionActivity.class);
                    intent.putExtra("ExtraTitle", mContext.getString(R.string.collection_title));
                    intent.putExtra("ExtraHasBack", true);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LoadOrRegister.class).putExtra("Extra", LoadOrRegister.TASK_COLLECT).putExtra("ExtraHasBack", true);
                    startActivityForResult(intent, 0);
                }
                break;
            case R.id.bianmin:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }
                // Linear scan for the channel whose chid is "60165". The first match opens its
                // list screen and ends the loop. If nothing matches, including when no channel
                // data has arrived yet, nothing happens.
                for (int i = 0; i < channelBeans.size(); i++) {
                    if (channelBeans.get(i).getChid().equals("60165")) {
                        Skip skip = new Skip(mContext);
                        skip.skipToListActivity(channelBeans.get(i));
                        break;
                    }
                }
                break;
            case R.id.set:
                if (main_slider_layout.isOpen()) {
                    home.setChecked(true);
                    main_slider_layout.close();
                }

                startActivity(new Intent(mContext, MainSettingActivity.class));
                break;
            // Toggles the reside menu between open and closed. Nothing happens if the menu could
            // not be built in initView.
            case R.id.btn_menu_open:
                if (resideMenu != null) {
                    if (resideMenu.isOpened()) {
                        resideMenu.closeMenu();
                    } else {
                        resideMenu.openMenu();
                    }
                }
                break;
            case R.id.btn_map:
                // The header map button opens the map directly and leaves the slider state
                // unchanged.
                startActivity(new Intent(mContext, BaiduMapActivity.class).putExtra("ExtraHasBack", true));
                break;

            default:
                break;
        }

        super.onClick(v);
    }

    /**
     * Returns true when AppShareData.userId is not the empty string. It compares with equals
     * instead of going through HelpClass.isEmpty as isUserLogin does.
     */
    public boolean hasUserId() {
        if (!AppShareData.userId.equals("")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Login is judged only by AppShareData.userId being non-empty according to HelpClass.isEmpty.
     * This gates the personal and collection entries and the user refresh in onResume.
     */
    protected boolean isUserLogin() {
        if (!HelpClass.isEmpty(AppShareData.userId)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new UserInfo task runs on every resume, so a login made on another screen shows up
        // here when the user returns. A logged-out user keeps whatever name and logo the header
        // showed last.
        if (isUserLogin()) {
            new UserInfo(AppShareData.userId).execute();
        }
    }

    @Override
    protected void onDataAttached(AsyncResult<? extends TsouBean> result) throws Exception {
        // Unchecked cast: result.list must hold ChannelBean items. Below the channel strip, the
        // blocks are chained with RelativeLayout BELOW rules: item2 sits below item1, then item3,
        // item4 and item5 follow in turn, and the last grid sits below item5. Each block's id must
        // match the rule of the block placed after it.
        channelBeans = (List<ChannelBean>) result.list;
        // Exactly five channels put the first four in the type line; any other count takes the
        // first five, or all of them when there are fewer.
        if (channelBeans.size() == 5) {
            llItem.addView(mUiFactory.typeLine(channelBeans.subList(0, 4)));
        } else {
            llItem.addView(mUiFactory.typeLine(channelBeans.subList(0, Math.min(5, channelBeans.size()))));
        }

        // AD界面
        LinearLayout linearlayout1 = new LinearLayout(mContext);
        // Blocks are 640 design units wide times scaleRate_W, for example 960 px at 1.5. The
        // negative top margin of 25 units pulls the ad block up into the view with id item1.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams((int) (AppStart.scaleRate_W * 640), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params1.addRule(RelativeLayout.BELOW, R.id.item1);
        params1.topMargin = -(int) (AppStart.scaleRate_W * 25);
        linearlayout1.setLayoutParams(params1);
        linearlayout1.addView(mUiFactory.typeAD());
        linearlayout1.setGravity(android.view.Gravity.CENTER);
        linearlayout1.setId(R.id.item2);
        llItem.addView(linearlayout1);

        LinearLayout linearlayout2 = new LinearLayout(mContext);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (AppStart.scaleRate_W * 640), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, R.id.item2);
        linearlayout2.setLayoutParams(params2);
        // The separator line built by UIFactory.typeLine1 becomes block item3.
        linearlayout2.addView(mUiFactory.typeLine1());
        linearlayout2.setGravity(android.view.Gravity.CENTER);
        linearlayout2.setId(R.id.item3);
        llItem.addView(linearlayout2);

        // One-column grid for the news list. getrecommentList fills it later with page size 3
        // through its 102055 branch.
        MyGridView mGridView1 = new MyGridView(mContext);
        mGridView1.setSelector(new BitmapDrawable());
        mGridView1.setNumColumns(1);
        mGridView1.setGravity(android.view.Gravity.CENTER);
        getrecommentList("102055", TypeConstant.NEWS, TypeConstant.ID_0, mGridView1, 3);
        LinearLayout linearlayout5 = new LinearLayout(mContext);
        linearlayout5.setBackgroundResource(R.drawable.grid_bg);
        // The news block has a fixed height of 606 scaled units rather than wrap_content.
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams((int) (AppStart.scaleRate_W * 640), (int) (AppStart.scaleRate_W * 606));
        params5.addRule(RelativeLayout.BELOW, R.id.item3);
        linearlayout5.setLayoutParams(params5);
        linearlayout5.addView(mGridView1);
        linearlayout5.setId(R.id.item4);
        llItem.addView(linearlayout5);

        // 图片滚动
        View lineView = View.inflate(mContext, R.layout.line1_item, null);
        // line1_item is added to the layout right away and filled when the request returns. Its
        // root must be a ViewGroup, because the 102068 branch casts it to one and walks its
        // VerticalTextView children.
        getrecommentList("102068", TypeConstant.COMPANY, TypeConstant.ID_0, lineView, 4);
        LinearLayout linearlayout6 = new LinearLayout(mContext);
        linearlayout6.setBackgroundResource(R.drawable.recomment_bg);
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((int) (AppStart.scaleRate_W * 640), (int) (AppStart.scaleRate_W * 410));
        params6.addRule(RelativeLayout.BELOW, R.id.item4);
        linearlayout6.setLayoutParams(params6);
        linearlayout6.addView(lineView);
        linearlayout6.setId(R.id.item5);
        llItem.addView(linearlayout6);

        View view2 = View.inflate(mContext, R.layout.home_grid_grid, null);
        MyGridView mGridView = (MyGridView) view2.findViewById(R.id.gv_1);
        mGridView.setSelector(new BitmapDrawable());
        // The grid is 1370 units wide with a left margin of -15 units and 25 units between
        // columns, so the six columns are much wider than the 640-unit block around them.
        mGridView.setNumColumns(6);
        mGridView.setHorizontalSpacing((int) (25 * AppStart.scaleRate_W));
        mGridView.getLayoutParams().width = (int) (1370 * AppStart.scaleRate_W);
        // This cast assumes the grid sits in a parent whose layout params extend
        // MarginLayoutParams; otherwise it throws ClassCastException.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mGridView.getLayoutParams();
        params.leftMargin = (int) (-15 * AppStart.scaleRate_W);

        // Asks for six companies; the 102002 branch fills the grid with MyCompanyAdapter.
        getrecommentList("102002", TypeConstant.COMPANY, TypeConstant.ID_0, mGridView, 6);
        LinearLayout linearlayout3 = new LinearLayout(mContext);
        linearlayout3.setBackgroundResource(R.drawable.grid_bg1);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams((int) (AppStart.scaleRate_W * 640), RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.BELOW, R.id.item5);
        linearlayout3.setLayoutParams(params3);
        linearlayout3.addView(view2);
        linearlayout3.setGravity(android.view.Gravity.CENTER);
        // The last block gets no id, so nothing can be placed below it.
        llItem.addView(linearlayout3);
    }

    /**
     * Both slider callbacks are no-ops, and the intercept hook answers false for every event.
     */
    @Override
    public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {
    }

    @Override
    public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {
        return false;
    }

    /**
     * Puts the channels, passed through sArray, into the list of a fresh AsyncResult. MetroView
     * builds its view from that result, and the returned view is set to match its parent in both
     * directions.
     */
    public View typeMetro(List<ChannelBean> list) throws Exception {

        MetroView v = new MetroView(mContext);

        AsyncResult<? extends TsouBean> result = new AsyncResult<TsouBean>();
        result.list = sArray(list);

        v.setDataSource(result);
        View view = v.getView();
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Builds two pages of two-column grids from list1 and list2. Each pass replaces mLinearLayout,
     * so after the loop it wraps the page built from list2. Only the first page's grid is pinned
     * to the parent top, with a 130-unit margin. Both grids are 182 × 2.5 units plus 10 px wide,
     * for example 465 px at scale 1.
     */
    private void setupView(String type, List list1, List list2) {
        for (int i = 0; i < PAGE_COUNT; i++) {
            param = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            // Requires mContext to be an Activity; the cast fails for any other Context.
            inflater = ((Activity) mContext).getLayoutInflater();
            if (i == 0) {
                View addview = inflater.inflate(
                        R.layout.home_grid_activity, null);
                MyGridView mGridView = (MyGridView) addview.findViewById(R.id.gv_normal);
                ImageView view = (ImageView) addview.findViewById(R.id.page_imgid);
                mGridView.setSelector(new BitmapDrawable(mContext
                        .getResources()));
                mGridView.setNumColumns(2);
                mGridView.setHorizontalSpacing(50);
                mGridView.setVerticalSpacing(10);

                // This cast assumes home_grid_activity places gv_normal inside a RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mGridView
                        .getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                params.topMargin = (int) (130 * AppStart.scaleRate_W);
                mGridView.getLayoutParams().width = (int) ((AppStart.scaleRate_W * 182.0 * 2.5) + 10);
                mGridView.setAdapter(new GridAdapter0(mContext, list1, 0)
                        .setType(type, ""));
                // 应用新的view创建布局
                mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.addView(addview, param);
            } else {
                View addview = inflater.inflate(
                        R.layout.home_grid_activity, null);
                MyGridView mGridView = (MyGridView) addview.findViewById(R.id.gv_normal);
                ImageView view = (ImageView) addview.findViewById(R.id.page_imgid);
                mGridView.setSelector(new BitmapDrawable(mContext
                        .getResources()));
                mGridView.setNumColumns(2);
                mGridView.setHorizontalSpacing(50);
                mGridView.setVerticalSpacing(10);
                mGridView.getLayoutParams().width = (int) ((AppStart.scaleRate_W * 182.0 * 2.5) + 10);
                mGridView.setAdapter(new GridAdapter0(mContext, list2, 0)
                        .setType(type, ""));
                // 应用新的view创建布局
                mLinearLayout = new LinearLayout(mContext);
                mLinearLayout.addView(addview, param);
            }
        }
    }

    /**
     * Lays out one image per channel from left to right in an AbsoluteLayout. Each step moves x
     * right by (width + spacing) scaled. For example, width 100, spacing 20 and scale 1 give x =
     * 0, 120 and 240. Each image carries its ChannelBean as its tag, and its click goes to this
     * view's onClick. There no case matches the image's id, so the click reaches BaseView.onClick.
     */
    public void type_h_line(List<ChannelBean> list, int width, int height,
                            int spacing) {
        View view1 = View.inflate(mContext, R.layout.home_grid, null);
        AbsoluteLayout mAbsoluteLayout = (AbsoluteLayout) view1.findViewById(R.id.absolutelayout);

        int scroll_x = 0;
        int x = 0, y = 0;

        XImageView[] img = new XImageView[list.size()];
        for (int i = 0; i < list.size(); i++) {

            img[i] = new XImageView(mContext);

            AbsoluteLayout.LayoutParams params2 = new AbsoluteLayout.LayoutParams(
                    AbsoluteLayout.LayoutParams.WRAP_CONTENT, AbsoluteLayout.LayoutParams.WRAP_CONTENT, x, y);
            x = scroll_x;
            params2.x = x;

            img[i].setLayoutParams(params2);

            // The drawable is chosen by position: classify1, classify2 and so on. getIdentifier
            // returns 0 when no drawable has that name.
            int rid = mContext.getResources().getIdentifier("classify" + (i + 1), "drawable", mContext.getPackageName());
            img[i].setImageResource(rid);
            img[i].getLayoutParams().width = (int) (width * AppStart.scaleRate_W);
            img[i].getLayoutParams().height = (int) (height * AppStart.scaleRate_W);
            img[i].setTag(list.get(i));
            img[i].setOnClickListener(this);
            mAbsoluteLayout.addView(img[i]);
            scroll_x = x + (int) ((width + spacing) * AppStart.scaleRate_W);
        }
        HorizontalScrollView mHorizontalScrollView = (HorizontalScrollView) view1.findViewById(R.id.horizontalscrollview);
        // The scroll offset of 300 px is unscaled and is applied before view1 is attached to
        // llItem.
        mHorizontalScrollView.scrollTo(300, 0);
        llItem.addView(view1);
    }

    @SuppressLint("NewApi")
    private Bitmap getUserLogo(String uid) {
        Bitmap bitmap = null;
        String loadImg = null;
        Protocol p = Protocol.getInstance(mContext);
        String url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
        loadImg = p.getHttpGet(url_head + uid);
        if (loadImg != null && !loadImg.equals("")) {
            try {
                byte[] bb = Base64.decode(loadImg, Base64.DEFAULT);
                bitmap = BitmapFactory.decodeByteArray(bb, 0, bb.length);
            } catch (Exception e) {
            }

        }
        return bitmap;

    }

    /**
     * View holder kept in convertView's tag by GridAdapter and GridAdapter0. Both adapters fill
     * only imageView.
     */
    class HolderView {
        TextView tvView1;
        TextView tvView2;
        XImageView imageView;
        LinearLayout bg_box;
    }

    /**
     * Loads the user data and logo for uid in the background, stores the data in the outer result
     * and nick fields, and shows the name and logo afterwards.
     */
    public class UserInfo extends AsyncTask<Void, Void, Void> {
        private String uid;
        /**
         * logo is set on the worker thread and read in onPostExecute. It stays null when the fetch
         * fails.
         */
        private Bitmap logo;

        public UserInfo(String uid) {
            this.uid = uid;
        }

        /**
         * Loads the user's data in a worker thread and keeps the real name.
         */
        @Override
        @SuppressLint("NewApi")
        protected Void doInBackground(Void... params) {
            try {
                String userData = null;
                Protocol p = Protocol.getInstance(mContext);
                ServersPort servPort = ServersPort.getInstance();
                String url = servPort.User_Json(uid);
                userData = p.getJsonData(url);
                // A body of "[]" means no user was found. The earlier nick is then kept and shown
                // again.
                if (userData != null && !userData.equals("[]")) {
                    Type listType = new TypeToken<UserInfoBean>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson parses the body as a single UserInfoBean object, not a list, and stores
                    // it in the shared outer result.
                    result.t = gson.fromJson(userData, listType);
                    nick = result.t.getRealname();
                }
                // The logo is fetched even when no user data came back. It is skipped when parsing
                // above throws, because the exception jumps past this line.
                logo = getUserLogo(uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Shows the loaded name in the UI thread.
         */
        @Override
        protected void onPostExecute(Void result) {
            // A null or empty nick leaves the old header text. loginout changes only when a name
            // is shown. The logo is applied independently of the name.
            if (nick != null && !nick.equals("")) {
                user_nic.setText(nick);
                loginout = 1;
            }
            if (logo != null) {
                user_logo.setImageBitmap(logo);
            }
        }
    }

    /**
     * Grid adapter over channels that loads each channel's logo URL into an image of fixed size
     * 182 by 185 units, whatever w and h were passed. Tapping a cell opens the list screen for
     * that channel.
     */
    public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {
        private LayoutInflater inflater;
        private int w, h;

        public GridAdapter(Context context, List<T> list, int w, int h) {
            super(context, list);

            inflater = LayoutInflater.from(context);
            this.w = w;
            this.h = h;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = (XImageView) convertView
                        .findViewById(R.id.item_image);
                UIResize.setLinearResizeUI(holder.imageView, 182, 185);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            holder.imageView.setImageURL(getItem(position).getLogo());
            // A new listener is attached on every bind, so a recycled view opens the channel for
            // its current position, not the one it showed before.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    ChannelBean bean = getItem(position);
                    Skip skip = new Skip(mContext);
                    skip.skipToListActivity(bean);
                }
            });
            return convertView;
        }

    }

    /**
     * Grid adapter whose cells show local drawables chosen from position, page and total count
     * rather than from the bean's own data. Each image carries its bean as its tag. Only the
     * six-argument constructor sets width, height and listsize. With the other constructors they
     * stay 0, so listsize takes the non-7 drawable range.
     */
    public class GridAdapter0<T extends TsouBean> extends TsouAdapter<T> {
        private int item;
        private int width, height, listsize;
        private LayoutInflater inflater;
        private List<? extends TsouBean> mData;

        public GridAdapter0(Context context, List<? extends TsouBean> list,
                            int item, int width, int height, int listsize) {
            // The double cast reuses the wildcard list as List<T> and is unchecked.
            super(context, (List<T>) (List) list);
            inflater = LayoutInflater.from(context);
            this.mData = list;
            this.item = item;
            this.width = width;
            this.height = height;
            this.listsize = listsize;
        }

        public GridAdapter0(Context context, List<T> list, int item) {
            super(context, list);

            inflater = LayoutInflater.from(context);
            this.mData = list;
            this.item = item;
        }

        public GridAdapter0(Context context, List<T> list) {
            super(context, list);

            inflater = LayoutInflater.from(context);
            this.mData = list;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            HolderView holder;
            if (convertView == null) {
                holder = new HolderView();
                convertView = View.inflate(mContext, R.layout.multi_item, null);
                holder.imageView = (XImageView) convertView
                        .findViewById(R.id.item_image);
                UIResize.setLinearResizeUINew2(holder.imageView, width, height);
                convertView.setTag(holder);
            } else {
                holder = (HolderView) convertView.getTag();
            }
            int rid;
            // With listsize 7, page 1 (item 1) uses classify(position+2) and the other pages use
            // classify(position+6). With any other listsize, page 1 starts at classify11 and the
            // other pages at classify13. Example: listsize 7, page 2, position 1 gives classify7.
            if (listsize == 7) {
                if (item == 1) {
                    rid = mContext
                            .getResources()
                            .getIdentifier("classify" + (position + 2),
                                    "drawable",
                                    mContext.getPackageName());
                } else {
                    rid = mContext
                            .getResources()
                            .getIdentifier("classify" + (position + 6),
                                    "drawable",
                                    mContext.getPackageName());
                }

            } else {
                if (item == 1) {
                    rid = mContext
                            .getResources()
                            .getIdentifier("classify" + (position + 11),
                                    "drawable",
                                    mContext.getPackageName());
                } else {
                    rid = mContext
                            .getResources()
                            .getIdentifier("classify" + (position + 13),
                                    "drawable",
                                    mContext.getPackageName());
                }

            }
            holder.imageView.setImageResource(rid);
            holder.imageView.setTag(mData.get(position));
            // Here this is the GridAdapter0 instance, so the adapter's own click handler,
            // inherited from TsouAdapter, receives the image with its bean tag.
            holder.imageView.setOnClickListener(this);
            return convertView;
        }

    }

    /**
     * Walks the view tree depth first and binds the next data item to each VerticalTextView it
     * meets. The field itemid is the cursor, shared across recursive calls. clear resets the
     * cursor only in the top-level call; nested calls pass false, so numbering continues. Example:
     * two child groups holding two VerticalTextViews each get items 0–1 and 2–3. The data needs at
     * least as many items as there are VerticalTextViews. isloadimg is passed along unchanged.
     */
    public void typeLine(final ViewGroup mLinegroup,
                         final List<? extends TsouBean> mData, boolean isloadimg, int w,
                         int h, boolean clear) {
        if (mData == null || mData.size() <= 0)
            return;
        if (clear) {
            itemid = 0;
        }

        if (mLinegroup != null) {
            for (int i = 0; i < mLinegroup.getChildCount(); i++) {
                View view = mLinegroup.getChildAt(i);

                if (view instanceof VerticalTextView) {
                    view.setTag(mData.get(itemid));
                    UIResize.setLinearResizeUINew2(view, 40, 160);
                    ((VerticalTextView) view).setColor(mContext.getResources()
                            .getColor(R.color.white));
                    ((VerticalTextView) view).setText(mData.get(itemid)
                            .getTitle());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Requires every bound item to be an ImageListBean; the tag holds the
                            // bean set when the view was bound.
                            ImageListBean bean = (ImageListBean) v.getTag();
                            Skip skip = new Skip(mContext);
                            skip.skipToCompanyContentActivity(
                                    bean.getChid(),
                                    TypeConstant.COMPANY, TypeConstant.ID_0,
                                    "", bean, bean);
                        }
                    });
                    itemid++;
                } else if (view instanceof ViewGroup) {
                    UIResize.setLinearResizeUINew2(view, w,
                            h);
                    typeLine((ViewGroup) view, mData, isloadimg, w, h, false);
                } else {
                    UIResize.setLinearResizeUINew2(view, w,
                            h);
                }
            }
        }

    }

    /**
     * The page count is the list size divided by itemcount, rounded up, so itemcount must be
     * positive. Example: 7 items with itemcount 2 give 4 pages. The last page has start 6 and end
     * 8, which is clamped to 7, leaving one item. idswitch picks the adapter: 1 is GridAdapter0
     * with page number i+1 and the total size, 2 is GroupAdapter and 3 is MyCompanyAdapter. For
     * any other value, no page or dot is added.
     */
    public void typeViewPager(int idswitch, ViewPager viewPager,
                              LinearLayout viewGroup, List<? extends TsouBean> list,
                              int itemcount, int pagerselect, int unpagerselect, int width, int height)
            throws Exception {

        int pagecount;
        if (list.size() % itemcount == 0) {
            pagecount = list.size() / itemcount;
        } else {
            pagecount = (list.size() / itemcount + 1);
        }

        ImageView[] imageViews = new ImageView[pagecount];
        GuidePageAdapter mPagerAdapter;
        ArrayList<View> pageViews = new ArrayList<View>();
        // The pager is (height + 15) scaled units tall. For example, height 340 at scale 1.5 gives
        // 532 px.
        viewPager.getLayoutParams().height = (int) (AppStart.scaleRate_W * (height + 15));
        for (int i = 0; i < pagecount; i++) {
            ImageView imageView = new ImageView(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The dot margins are 10 px and unscaled.
            params.leftMargin = 10;
            params.rightMargin = 10;
            imageView.setLayoutParams(params);
            imageViews[i] = imageView;

            MyGridView mGridView = new MyGridView(mContext);
            ViewPager.LayoutParams params2 = new ViewPager.LayoutParams();
            params2.gravity = android.view.Gravity.CENTER;
            mGridView.setLayoutParams(params2);
            mGridView.setGravity(android.view.Gravity.CENTER);
            mGridView.setNumColumns(itemcount);
            mGridView.setSelector(new BitmapDrawable(mContext.getResources()));
            int end = (i + 1) * itemcount;
            int start = i * itemcount;
            if (end > list.size()) {
                end = list.size();
            }
            switch (idswitch) {
                case 1:
                    mGridView.setAdapter(new GridAdapter0(mContext, list.subList(
                            start, end), i + 1, width, height, list.size()));
                    pageViews.add(mGridView);
                    viewGroup.addView(imageViews[i]);
                    break;
                case 2:
                    GroupAdapter adapter = new GroupAdapter(mContext);
                    adapter.setType(TypeConstant.GROUP, TypeConstant.ID_2);
                    adapter.refresh((List<ImageListBean>) list.subList(start, end));
                    mGridView.setAdapter(adapter);
                    pageViews.add(mGridView);
                    viewGroup.addView(imageViews[i]);
                    break;
                case 3:
                    // 设置轮播图
                    MyCompanyAdapter Cadapter = new MyCompanyAdapter(mContext, true);
                    Cadapter.refresh((List<ImageListBean>) list.subList(start, end));
                    mGridView.setAdapter(Cadapter);
                    pageViews.add(mGridView);
                    viewGroup.addView(imageViews[i]);
                    break;
            }
            // Dot 0 starts with the selected background, matching the pager's initial page 0.
            if (i == 0) {
                imageViews[i].setBackgroundResource(pagerselect);
            } else {
                imageViews[i].setBackgroundResource(unpagerselect);
            }
        }

        // The pager adapter and the page listener share the same dot array, so selection changes
        // recolor the dots that viewGroup shows.
        mPagerAdapter = new GuidePageAdapter(imageViews, pageViews);
        viewPager.setAdapter(mPagerAdapter);
        viewPager
                .setOnPageChangeListener(new GuidePageChangeListener(imageViews,
                        pagerselect, unpagerselect));
    }

    /**
     * Pager over prebuilt page views. The object returned for a position is the view itself, which
     * is why isViewFromObject compares by identity. Pages are added to and removed from the pager
     * by position. saveState returns null and restoreState ignores its input, so no pager state
     * survives recreation.
     */
    class GuidePageAdapter extends PagerAdapter {
        private ArrayList<View> pageViews;
        private ImageView[] imageViews;

        public GuidePageAdapter(ImageView[] imageViews,
                                ArrayList<View> pageViews) {
            this.pageViews = pageViews;
            this.imageViews = imageViews;
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

        @Override
        public void finishUpdate(View container) {
        }

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
        private ImageView[] imageViews;
        private int pagerselect, unpagerselect;

        public GuidePageChangeListener(ImageView[] imageViews, int pagerselect, int unpagerselect) {
            this.imageViews = imageViews;
            this.pagerselect = pagerselect;
            this.unpagerselect = unpagerselect;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Gives the selected page's dot the pagerselect background and every other dot
            // unpagerselect. Assigning the selected dot again inside the loop gives the same
            // result as doing it once.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(pagerselect);
                if (position != i) {
                    imageViews[i].setBackgroundResource(unpagerselect);
                }
            }

        }
    }

    /**
     * Cursor into the data list for typeLine. It persists between calls and is reset only when
     * clear is true.
     */
    int itemid = 0;

    /**
     * PageConstant.SIZE is a static value shared with other requests. It is set to size just
     * before taskGetList and set back to 12 when the callback runs. The callback picks the layout
     * routine by chid. A missing or empty list, or a chid with no branch, leaves pagerview2
     * unfilled. onDataAttached requests 102055, 102068 and 102002, always page 1.
     */
    public void getrecommentList(final String chid, String chtype, String id,
                                 final View pagerview2, int size) {
        PageConstant.SIZE = size;
        mCommonAsyncTask.taskGetList(chid, chtype, id, "", 1,
                new Async.TaskStatusListener<AsyncResult<TsouBean>>() {
                    @Override
                    public void onResult(final AsyncResult.ResultType status,
                                         final AsyncResult<TsouBean> result, Async.LoadedFrom loadedFrom) {

                        // The reset happens before the list check, so it also runs for empty
                        // results.
                        PageConstant.SIZE = 12;
                        if (result.list != null && result.list.size() > 0) {
                            List<? extends TsouBean> mData = result.list;
                            if ("102068".equals(chid)) {
                                // Binds the VerticalTextViews in pagerview2 from item 0 and
                                // resizes the other views to 64 by 196 units.
                                typeLine((ViewGroup) pagerview2, mData, false,
                                        64, 196, true);// 图片滚动
                            }

                            else if ("96150".equals(chid)) {
                                // pagerview2 must contain guidePages and viewGroup. The pager
                                // shows two items per page with tb7 and tb8 dots, at 278 by 340
                                // units.
                                ViewPager pager2 = (ViewPager) pagerview2.findViewById(R.id.guidePages);
                                LinearLayout viewGroup2 = (LinearLayout) pagerview2.findViewById(R.id.viewGroup);
                                try {
                                    typeViewPager(3, pager2, viewGroup2, mData, 2, R.drawable.tb7, R.drawable.tb8,
                                            278, 340);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if ("89486".equals(chid)) {
                                ImageAdapter adapter = new ImageAdapter(mContext);
                                adapter.setType(TypeConstant.IMAGE, TypeConstant.ID_10);
                                adapter.refresh((List<ImageListBean>) mData);
                                ((MyGridView) pagerview2).setAdapter(adapter);
                                ((MyGridView) pagerview2)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                Skip skip = new Skip(mContext);
                                                skip.skipToImageContentActivity(
                                                        mData.get(position).getChid(),
                                                        TypeConstant.IMAGE, TypeConstant.ID_0, "",
                                                        mData.get(position), (ImageListBean) mData.get(position));
                                            }
                                        });
                            } else if ("95363".equals(chid)) {
                                // One dot is added per item, with tb3 on the first and tb4 on the
                                // rest. Gallery positions are reduced modulo the item count, for
                                // example position 12 with 5 items gives 2. This is the only
                                // branch that adds pagerview2 to llItem itself.
                                ImageView[] imageViews = new ImageView[mData.size()];
                                Gallery gallery = ((Gallery) pagerview2.findViewById(R.id.gv_normal));
                                UIResize.setRelativeResizeUINew3(gallery, 580, 350);
                                ViewGroup viewGroup = (ViewGroup) pagerview2.findViewById(R.id.viewGroup);
                                MyCompanyAdapter adapter = new MyCompanyAdapter(mContext, true);
                                adapter.refresh((List<ImageListBean>) mData);
                                for (int i = 0; i < mData.size(); i++) {
                                    ImageView imageView = new ImageView(mContext);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.WRAP_CONTENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    params.leftMargin = 10;
                                    params.rightMargin = 10;
                                    imageView.setLayoutParams(params);
                                    imageViews[i] = imageView;
                                    viewGroup.addView(imageView);
                                    if (i == 0) {
                                        // 默认选中第一张图片
                                        imageViews[i]
                                                .setBackgroundResource(R.drawable.tb3);
                                    } else {
                                        imageViews[i]
                                                .setBackgroundResource(R.drawable.tb4);
                                    }
                                }
                                gallery.setAdapter(adapter);
                                gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                    @Override
                                    public void onItemClick(AdapterView<?> parent,
                                                            View view, int position, long id) {
                                        int pos = position % mData.size();
                                        Skip skip = new Skip(mContext);
                                        skip.skipToCompanyContentActivity(
                                                mData.get(pos).getChid(),
                                                TypeConstant.COMPANY, TypeConstant.ID_0, "",
                                                mData.get(pos), (ImageListBean) mData.get(pos));
                                    }
                                });
                                gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                                    @Override
                                    public void onItemSelected(
                                            AdapterView<?> parent, View view,
                                            int position, long id) {
                                        int pos = position % mData.size();
                                        for (int i = 0; i < imageViews.length; i++) {
                                            imageViews[pos]
                                                    .setBackgroundResource(R.drawable.tb3);
                                            if (pos != i) {
                                                imageViews[i]
                                                        .setBackgroundResource(R.drawable.tb4);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(
                                            AdapterView<?> parent) {

                                    }
                                });
                                // pagerview2 must not already have a parent, because
                                // ViewGroup.addView throws IllegalStateException for a view that
                                // already has one.
                                llItem.addView(pagerview2);

                            } else if ("76925".equals(chid)) {
                                // Clicks open show content, so every item must be a ShowBean.
                                ShowAdapter adapter = new ShowAdapter(mContext, mData, true);
                                ((MyGridView) pagerview2).setAdapter(adapter);
                                ((MyGridView) pagerview2)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                Skip skip = new Skip(mContext);
                                                skip.skipToShowContentActivity(
                                                        mData.get(position).getChid(), TypeConstant.SHOW,
                                                        TypeConstant.ID_0, "", mData.get(position),
                                                        (ShowBean) mData.get(position));
                                            }
                                        });
                            } else if ("102055".equals(chid)) {
                                // News clicks pass the item's getIid, whereas the company branches
                                // pass getChid.
                                NewsListAdapter adapter = new NewsListAdapter(mContext, true);
                                adapter.refresh((List<NewsListBean>) mData);
                                ((MyGridView) pagerview2).setAdapter(adapter);
                                ((MyGridView) pagerview2)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                Skip skip = new Skip(mContext);
                                                skip.skipToNewsContentActivity(mData.get(position).getIid(),
                                                        TypeConstant.NEWS, TypeConstant.ID_0, "", mData.get(position));
                                            }
                                        });
                            } else if ("102002".equals(chid)) {
                                // Same adapter as 95363, but clicks open company content with
                                // ID_2501 instead of ID_0.
                                MyCompanyAdapter adapter = new MyCompanyAdapter(mContext, true);
                                adapter.refresh((List<ImageListBean>) mData);
                                ((MyGridView) pagerview2).setAdapter(adapter);
                                ((MyGridView) pagerview2)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                Skip skip = new Skip(mContext);
                                                skip.skipToCompanyContentActivity(
                                                        mData.get(position).getChid(),
                                                        TypeConstant.COMPANY, TypeConstant.ID_2501, "",
                                                        mData.get(position), (ImageListBean) mData.get(position));
                                            }
                                        });
                            } else if ("94372".equals(chid)) {
                                // Group clicks pass getIid and require ImageListBean items.
                                GroupAdapter adapter = new GroupAdapter(mContext, true);
                                adapter.refresh((List<ImageListBean>) mData);
                                ((MyGridView) pagerview2).setAdapter(adapter);
                                ((MyGridView) pagerview2)
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent,
                                                                    View view, int position, long id) {
                                                Skip skip = new Skip(mContext);
                                                skip.skipToGroupContentActivity(
                                                        mData.get(position).getIid(),
                                                        TypeConstant.GROUP, TypeConstant.ID_0, "",
                                                        mData.get(position), (ImageListBean) mData.get(position));
                                            }
                                        });
                            }
                        }

                    }
                });
    }

    private void loadNewWeatherInfo() {
        // The callback writes the temperature and city on two lines. It then turns the weather
        // logo name into a raw resource id and loads that resource through an android.resource
        // URI; getIdentifier returns 0 when no raw resource has that name. Width and height are
        // both set to DimensionUtility.dip2px(mContext, 28), and invalidate is called so the new
        // size and image are drawn.
        WeatherUtil.loadNewWeatherInfo(mContext.getApplicationContext(), new WeatherUtil.CallBack() {

            @Override
            public void back(WeatherJsonBean bean) {
                mWeatherText.setText(bean.getWeather0().getTemperature() + "\n" + bean.getCity().getCity());
                int id = mContext.getApplicationContext().getResources().getIdentifier(bean.getWeather0().getLogo(),
                        "raw", mContext.getApplicationContext().getPackageName());
                Uri uri = Uri.parse("android.resource://" + mContext.getApplicationContext().getPackageName() + "/" + id);
                mWeatherImage.setImageURI(uri);
                mWeatherImage.getLayoutParams().height = mWeatherImage.getLayoutParams().width = DimensionUtility.dip2px(mContext, 28);
                mWeatherImage.invalidate();

            }
        });

    }
}
