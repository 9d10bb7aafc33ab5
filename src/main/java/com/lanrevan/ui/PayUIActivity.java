/*
 * Shows a purchase screen for the PayEntry passed in the launching intent, using a landscape or
 * portrait layout based on LanreVan.getLandscape(), and lets the user pick a payment channel.
 * onCreate binds the shared views in initViews and the landscape-only list in initLandscapeViews.
 * It then calls loadChannels, which fills the shared channels list either at once or on a
 * background ChannelLoadThread, and afterwards reports to an InitialLoadTask callback. Every
 * channel switch goes through selectChannel, which resets the inputs and the submit button,
 * reloads exchangeItems and shows exactly one of the form, wallet, mobile and dtac panels. Because
 * channels and exchangeItems are shared by the builders, the adapters and the exchange dialog,
 * channels must be filled before any code reads channels.get(0).
 */
package com.lanrevan.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanrevan.cardpay.ui.PayCallbacks;
import com.lanrevan.data.MessageTable;
import com.lanrevan.data.PayEntry;
import com.lanrevan.interfaceClass.NoDoubleClickListener;
import com.lanrevan.interfaceClass.ResultCallback;
import com.lanrevan.pay.LanreVan;
import com.lanrevan.pay.Client;
import com.lanrevan.pay.IPayCallback;
import com.lanrevan.sdk.codec.ResUtils;

import java.util.ArrayList;
import java.util.List;

public class PayUIActivity extends Activity {
    private Button submitButton;
    private ImageView channelIcon;
    private TextView paymentLabel;
    private TextView propsNameText;
    private TextView priceText;
    LinearLayout cardNo1Layout;
    LinearLayout cardNoLayout;
    private TextView tipsText;
    private TextView cardTipsText;

    private TextView cardNo1Label;
    private TextView cardNoLabel;
    private TextView serialNoLabel;
    private ListView channelList;
    private LinearLayout cancelLayout;
    private ScrollView scrollView;
    private WrapListView exchangeList;
    private LinearLayout priceLayout;
    private LinearLayout formLayout;
    private LinearLayout walletLayout;
    private LinearLayout mobileLayout;
    private LinearLayout dtacLayout;
    private LinearLayout exchangeLayout;
    private TextView exchangeLabel;

    EditText cardNo1Input;
    EditText cardNoInput;
    EditText serialNoInput;
    EditText happySerialInput;
    EditText happyCardNoInput;

    RelativeLayout channelSelector;
    TextView cancelText;

    PayEntry entry;
    ChannelAdapter channelAdapter;
    private ExchangeAdapter exchangeAdapter;
    LanreVan lanreVan;
    /**
     * Starts as "SMS" and is replaced by the first entry of the channel list as soon as a list is
     * applied.
     */
    String selectedChannel = "SMS";
    PayUiAction payUiAction;
    PendingHandler pendingHandler = new PendingHandler(this);
    String pendingData;
    ResultCallback resultCallback;
    IPayCallback payCallback;

    /**
     * selectChannel sets this listener's lastClickTime back to 0, so a tap right after a channel
     * switch counts as a fresh click rather than a repeat.
     */
    @SuppressLint("DefaultLocale")
    NoDoubleClickListener clickListener = new SubmitClickListener(this);

    /**
     * The four fixed channel lists, each built with this activity; buildChannelList copies exactly
     * one of them into channels.
     */
    private List thaiChannels = new ThaiChannelList(this);

    private List vnChannels = new VnChannelList(this);

    private List idChannels = new IdChannelList(this);

    private List defaultChannels = new DefaultChannelList(this);

    /**
     * Exchange rows for the currently selected channel. selectChannel replaces this list, and it
     * is read both by the inline adapter and by the exchange dialog.
     */
    List exchangeItems;

    /**
     * Ordered channel keys on screen, created lazily; its first element is always the default
     * selection in every place that applies a list.
     */
    List channels;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The purchase comes from the intent's "entry" extra. When it is missing, the check below
        // finishes the activity before any view is bound, because initViews reads entry right
        // away.
        entry = (PayEntry) getIntent().getExtras().getSerializable(
                "entry");
        lanreVan = LanreVan.getInstance();
        payCallback = PayCallbacks.getInstance();

        if (entry == null) {
            finish();
            return;
        }
        // The orientation and the matching layout are chosen together. The same flag is read again
        // further down, so initLandscapeViews runs only for the landscape layout.
        if (LanreVan.getLandscape()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setContentView(ResUtils.getResId(
                    this,
                    "layout",
                    "bluep_activity_pay_ui_landscape"));
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(ResUtils.getResId(
                    this,
                    "layout",
                    "bluep_activity_pay_ui_portrait"));
        }

        // Must run before initLandscapeViews, because selectChannel, which that method calls, uses
        // submitButton, the panels and the inputs bound here.
        initViews();
        if (LanreVan.getLandscape()) {
            initLandscapeViews();
        }

        ResUtils.setTitleBar(this, "", "");

        // InitialLoadTask is the callback that loadChannels invokes once the channel list is
        // ready.
        loadChannels(new InitialLoadTask(this));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {

        // Every view is found by resource name through ResUtils.getResId, so each id is resolved
        // at runtime from its string.
        cancelLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "ll_cancel"));
        cancelText = (TextView) this.findViewById(ResUtils.getResId(this, "id",
                "tv_cancel"));
        priceLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "ll_price"));
        propsNameText = (TextView) this.findViewById(ResUtils.getResId(this,
                "id", "tv_propsname"));
        priceText = (TextView) this.findViewById(ResUtils.getResId(this, "id",
                "tv_price"));

        formLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "view1"));
        walletLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "view2"));
        mobileLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "view3"));
        dtacLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "view4"));

        cardNo1Layout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "ll_card_no1"));
        cardNoLayout = (LinearLayout) this.findViewById(ResUtils.getResId(this,
                "id", "ll_card_no"));
        tipsText = (TextView) this.findViewById(ResUtils.getResId(this, "id",
                "tv_tips"));

        cardNo1Label = (TextView) this.findViewById(ResUtils.getResId(this,
                "id", "label_card_no1"));
        cardNoLabel = (TextView) this.findViewById(ResUtils.getResId(this, "id",
                "label_card_no"));
        serialNoLabel = (TextView) this.findViewById(ResUtils.getResId(this,
                "id", "label_serial_no"));

        cardNo1Input = (EditText) this.findViewById(ResUtils.getResId(this,
                "id", "et_card_no1"));
        cardNoInput = (EditText) this.findViewById(ResUtils.getResId(this,
                "id", "et_card_no"));
        serialNoInput = (EditText) this.findViewById(ResUtils.getResId(this,
                "id", "et_serial_no"));
        happySerialInput = (EditText) this.findViewById(ResUtils.getResId(this,
                "id", "happy_serial"));
        happyCardNoInput = (EditText) this.findViewById(ResUtils.getResId(this,
                "id", "happy_cardno"));
        cardTipsText = (TextView) this.findViewById(ResUtils.getResId(this,
                "id", "tv_card_tips"));

        submitButton = (Button) this.findViewById(ResUtils.getResId(this, "id",
                "btn_submit"));
        exchangeLayout = (LinearLayout) this.findViewById(ResUtils.getResId(
                this, "id", "view_exchange"));
        exchangeLabel = (TextView) this.findViewById(ResUtils.getResId(this,
                "id", "tv_label_exchange"));

        // Labels and hints come from MessageTable, keyed by a byte value.
        submitButton.setText(MessageTable.getMessage((byte) 78));

        submitButton.setOnClickListener(clickListener);

        propsNameText.setText(entry.getPropsName());

        // For THB the price string is parsed as an int and divided by 100 with integer division,
        // so "12345" shows as "123THB"; this path needs an integer string, since Integer.parseInt
        // throws otherwise. Any other currency appends the raw string, for example "99" and "VND"
        // give "99VND".
        priceText.setText(entry.getCurrency().equalsIgnoreCase("THB") ? Integer.parseInt(entry
                .getPrice()) / 100 + entry.getCurrency() : entry.getPrice() + entry.getCurrency());

        cardNo1Label.setText(MessageTable.getMessage((byte) 79));
        cardNoLabel.setText(MessageTable.getMessage((byte) 79));
        serialNoLabel.setText(MessageTable.getMessage((byte) 80));

        cardNo1Input.setHint(MessageTable.getMessage((byte) 81));
        cardNoInput.setHint(MessageTable.getMessage((byte) 81));
        serialNoInput.setHint(MessageTable.getMessage((byte) 82));

        happySerialInput.setHint(MessageTable.getMessage((byte) 80));
        happyCardNoInput.setHint(MessageTable.getMessage((byte) 79));

        exchangeLabel.setText(MessageTable.getMessage((byte) 94));
        cardTipsText.setText(MessageTable.getMessage((byte) 93));


        // Cancel and tip listeners receive this activity so they can act on its fields.
        cancelLayout.setOnClickListener(new CancelClickListener(this));
        cancelLayout.setOnTouchListener(new CancelTouchListener(this));
        cardTipsText.setOnClickListener(new CardTipsClickListener(this));

        // Each of the five inputs gets its own touch listener class.
        cardNo1Input.setOnTouchListener(new CardNo1TouchListener(this));
        cardNoInput.setOnTouchListener(new CardNoTouchListener(this));
        serialNoInput.setOnTouchListener(new SerialNoTouchListener(this));
        happySerialInput.setOnTouchListener(new HappySerialTouchListener(this));
        happyCardNoInput.setOnTouchListener(new HappyCardNoTouchListener(this));
    }

    private void initLandscapeViews() {
        channelList = (ListView) this.findViewById(ResUtils.getResId(this, "id",
                "listview"));
        scrollView = (ScrollView) this.findViewById(ResUtils.getResId(this, "id",
                "scrollview"));
        exchangeList = (WrapListView) this.findViewById(ResUtils.getResId(
                this, "id", "list_exchange"));

        // Fills channels synchronously from the built-in lists, so the landscape list has rows
        // before loadChannels finishes; refreshChannels can later rebuild the adapter.
        // channels.get(0) below assumes the chosen list is not empty.
        channelAdapter = new ChannelAdapter(this, buildChannelList());
        channelList.setAdapter(channelAdapter);
        // The highlight goes on row 0 to match selectedChannel, and the invalidation makes the
        // list redraw with it.
        channelAdapter.setSelectedPosition(0);
        channelAdapter.notifyDataSetInvalidated();
        selectedChannel = (String) channels.get(0);
        selectChannel(selectedChannel);
        exchangeList.setClickable(false);
        // Built after selectChannel has set exchangeItems. The last argument is 1 here, while the
        // dialog adapter uses 2.
        exchangeAdapter = new ExchangeAdapter(this, exchangeItems,
                ResUtils.getCountryCodeName(Client.COUNTRY_CODE), 1);
        exchangeList.setAdapter(exchangeAdapter);

        // Row taps are handled by ChannelItemClickListener, which gets this activity to act on.
        channelList.setOnItemClickListener(new ChannelItemClickListener(this));
    }

    /**
     * Rebuilds the landscape adapter from the current channels and resets both the highlight and
     * the selection to the first entry, using the same steps as initLandscapeViews.
     */
    final void refreshChannels() {
        channelAdapter = new ChannelAdapter(PayUIActivity.this, channels);
        channelList.setAdapter(channelAdapter);
        channelAdapter.setSelectedPosition(0);
        channelAdapter.notifyDataSetInvalidated();
        selectedChannel = (String) channels.get(0);
        selectChannel(selectedChannel);
    }

    /**
     * Binds the channel selector views, so paymentLabel and channelIcon stay null until this runs;
     * that is why selectChannel null-checks them. Expects channels to be filled already, since it
     * reads channels.get(0).
     */
    final void initChannelSelector() {
        paymentLabel = (TextView) this.findViewById(ResUtils.getResId(this,
                "id", "tv_label_payment"));
        channelIcon = (ImageView) this.findViewById(ResUtils.getResId(this,
                "id", "iv_channel_icon"));
        channelSelector = (RelativeLayout) this.findViewById(ResUtils
                .getResId(this, "id", "rl_select_channel"));

        // Label text comes from MessageTable by byte key, as in initViews.
        paymentLabel.setText(MessageTable.getMessage((byte) 83));

        selectedChannel = (String) channels.get(0);
        selectChannel(selectedChannel);


        // Taps on the selector and on the exchange row go to listeners that receive this activity.
        channelSelector.setOnClickListener(new ChannelSelectClickListener(this));

        exchangeLayout.setOnClickListener(new ExchangeClickListener(this));
    }

    final void showExchangeDialog() {
        // A new dialog is built and shown on every call, and its content is replaced below with
        // the inflated bluep_pay_list view.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        View dialogView = LayoutInflater.from(this).inflate(
                ResUtils.getResId(this, "layout", "bluep_pay_list"), null);
        TextView titleText = (TextView) dialogView.findViewById(ResUtils
                .getResId(this, "id", "tv_title"));
        ImageView closeImageView = (ImageView) dialogView
                .findViewById(ResUtils.getResId(this, "id", "btn_close"));
        ListView listView = (ListView) dialogView.findViewById(ResUtils
                .getResId(this, "id", "listview"));

        titleText.setText(MessageTable.getMessage((byte) 94));

        // Mode 2 marks the dialog adapter, unlike the inline list's mode 1.
        ExchangeAdapter adapter = new ExchangeAdapter(PayUIActivity.this,
                exchangeItems, ResUtils.getCountryCodeName(Client.COUNTRY_CODE), 2);
        // The list height is capped at two thirds of the screen. The first row is measured with
        // unspecified specs, and its height is multiplied by the item count. Example: a 1920 px
        // screen gives a 1280 px cap; 10 rows of 150 px (1500) get the cap, while 6 rows (900)
        // wrap their content. getView(0) needs at least one item, and selectChannel shows the
        // exchange row only when exchangeItems is non-empty.
        int screenHeight = ResUtils.getScreenHeight(this);
        int maxListHeight = screenHeight * 2 / 3;
        View itemView = adapter.getView(0, null, listView);
        itemView.measure(0, 0);
        if (itemView.getMeasuredHeight() * exchangeItems.size() > maxListHeight) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = maxListHeight;
            listView.setLayoutParams(params);
        } else {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            listView.setLayoutParams(params);
        }
        // Rows are for display only and are not selectable.
        listView.setClickable(false);
        listView.setAdapter(adapter);

        dialog.setContentView(dialogView);

        // The close image is handed the dialog so that ExchangeCloseListener can act on it.
        closeImageView.setOnClickListener(new ExchangeCloseListener(this, dialog));

        // Touching outside does not cancel the dialog, so it is left through the close image.
        dialog.setCanceledOnTouchOutside(false);
    }

    @SuppressLint("DefaultLocale")
    final void selectChannel(String channel) {

        // The key is lowercased before lookup. exchangeAdapter exists only after
        // initLandscapeViews, so in other cases only the field is updated.
        exchangeItems = getExchangeItems(channel.toLowerCase());
        if (exchangeAdapter != null)
            exchangeAdapter.setItems(exchangeItems);

        // Null-checked because clickListener is a field that may not be assigned yet when this
        // runs.
        if (clickListener != null)
            clickListener.lastClickTime = 0;

        // The submit button is re-enabled on every call, because the unsupported-channel branch
        // below disables it and gives it another drawable.
        submitButton
                .setBackgroundResource(ResUtils.getResId(
                        this,
                        "drawable",
                        "bluep_ui_confirm_bg_selector"));
        submitButton.setEnabled(true);

        // Defaults for every channel: exchange row hidden, price shown, card tips hidden; the
        // branches below override these as needed.
        exchangeLayout.setVisibility(View.GONE);
        priceLayout.setVisibility(View.VISIBLE);
        cardTipsText.setVisibility(View.GONE);

        // The icon resource name is built from the key, for example "12call" gives
        // "bluep_icon_12call".
        if (channelIcon != null)
            channelIcon.setImageResource(ResUtils.getResId(
                    this,
                    "drawable",
                    "bluep_icon_" + channel.toLowerCase()));
        // scrollView is bound only in the landscape path; scrolling to the top shows the newly
        // selected panel from its start.
        if (null != scrollView)
            scrollView.fullScroll(ScrollView.FOCUS_UP);

        if (paymentLabel != null)
            paymentLabel.setText(ResUtils.getChannelLabel(channel));

        // Input backgrounds go back to the normal drawable whenever the channel changes.
        cardNoLayout
                .setBackgroundResource(ResUtils.getResId(
                        this,
                        "drawable",
                        "bluep_ui_input_bg"));
        cardNo1Layout
                .setBackgroundResource(ResUtils.getResId(
                        this,
                        "drawable",
                        "bluep_ui_input_bg"));
        happySerialInput.setBackgroundResource(ResUtils.getResId(
                this,
                "drawable",
                "bluep_ui_input_bg"));
        happyCardNoInput.setBackgroundResource(ResUtils.getResId(
                this,
                "drawable",
                "bluep_ui_input_bg"));
        // Only the three card fields are cleared; the happy serial and card number inputs keep
        // their text.
        cardNo1Input.getEditableText().clear();
        cardNoInput.getEditableText().clear();
        serialNoInput.getEditableText().clear();

        // Keys are compared without regard to case. The form channels below differ only in the tip
        // text they show.
        if ("SMS".equalsIgnoreCase(channel)) {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText(MessageTable.getMessage((byte) 86));
        } else if ("line".equalsIgnoreCase(channel)) {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText(MessageTable.getMessage((byte) 87));
        } else if ("vnbank".equalsIgnoreCase(channel)) {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText(MessageTable.getMessage((byte) 88));
        } else if ("idbank".equalsIgnoreCase(channel)) {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText(MessageTable.getMessage((byte) 91));
        } else if ("atm".equalsIgnoreCase(channel)) {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText(MessageTable.getMessage((byte) 89));
        } else if ("otc".equalsIgnoreCase(channel)) {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText(MessageTable.getMessage((byte) 90));
        } else if ("bluecoins".equalsIgnoreCase(channel)
                || "12call".equalsIgnoreCase(channel)
                || "truemoney".equalsIgnoreCase(channel)
                || "indomog".equalsIgnoreCase(channel)
                || "lytocard".equalsIgnoreCase(channel)) {
            priceLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.VISIBLE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            if (exchangeItems != null && !exchangeItems.isEmpty())
                exchangeLayout.setVisibility(View.VISIBLE);

            if ("bluecoins".equalsIgnoreCase(channel))
                cardTipsText.setVisibility(View.VISIBLE);
        } else if ("mobifone".equalsIgnoreCase(channel)
                || "vinaphone".equalsIgnoreCase(channel)
                || "viettel".equalsIgnoreCase(channel)
                || "vtc".equalsIgnoreCase(channel)) {
            priceLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.VISIBLE);
            dtacLayout.setVisibility(View.GONE);
            if (exchangeItems != null && !exchangeItems.isEmpty()) {
                exchangeLayout.setVisibility(View.VISIBLE);
            }
        } else if ("dtac".equalsIgnoreCase(channel)) {
            priceLayout.setVisibility(View.GONE);
            formLayout.setVisibility(View.GONE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.VISIBLE);
            if (exchangeItems != null && !exchangeItems.isEmpty())
                exchangeLayout.setVisibility(View.VISIBLE);
        } else {
            formLayout.setVisibility(View.VISIBLE);
            walletLayout.setVisibility(View.GONE);
            mobileLayout.setVisibility(View.GONE);
            dtacLayout.setVisibility(View.GONE);
            tipsText.setText("Not support");
            submitButton.setBackgroundResource(ResUtils.getResId(this,
                    "drawable",
                    "bluep_ui_confirm_bg_enable"));
            submitButton.setEnabled(false);
        }
    }

    /**
     * Creates channels if it is still null. In the "unknow" region the callback runs at once on
     * the calling thread; otherwise ChannelLoadThread, on a new thread, is given the callback to
     * invoke.
     */
    private void loadChannels(LoadCallback loadCallback) {
        if (channels == null)
            channels = new ArrayList<String>();
        // Unknown region: use the built-in channel lists right away
        if ("unknow".equals(ResUtils.getRegion(this))) {
            buildChannelList();
            loadCallback.onLoaded();
        } else {
            new Thread(new ChannelLoadThread(this, loadCallback)).start();
        }
    }


    /**
     * Clears first, so repeated calls replace the list instead of appending duplicates. It returns
     * the same object held in channels, so an adapter built from the result shares it with this
     * field.
     */
    final List buildChannelList() {
        if (channels == null)
            channels = new ArrayList();

        channels.clear();

        // Code 66 picks the Thai list, 86 the default list, 84 the VN list and 62 the ID list; any
        // other code falls back on the app language.
        switch (Client.COUNTRY_CODE) {
            case 66:
                channels.addAll(thaiChannels);
                break;
            case 86:
                channels.addAll(defaultChannels);
                break;
            case 84:
                channels.addAll(vnChannels);
                break;
            case 62:
                channels.addAll(idChannels);
                break;
            default:
                // "th" and "th-TH" pick the Thai list, "vn" the VN list and "id" the ID list;
                // "zh", "zh-HK" and every other value get the default list. For example, code 1
                // with language "id" gives idChannels.
                String lang = ResUtils.getLanguage(this);
                if (lang.equals("th") || lang.equals("th-TH")) {
                    channels.addAll(thaiChannels);
                } else if (lang.equals("vn")) {
                    channels.addAll(vnChannels);
                } else if (lang.equals("id")) {
                    channels.addAll(idChannels);
                } else if (lang.equals("zh") || lang.equals("zh-HK")) {
                    channels.addAll(defaultChannels);
                } else {
                    channels.addAll(defaultChannels);
                }
                break;
        }
        return channels;
    }

    /**
     * The exchange items for a channel key.
     */
    public List getExchangeItems(String channel) {
        // selectChannel passes the key already lowercased, and the activity serves as the resource
        // context for the lookup.
        return ResUtils.getExchangeItems(this, channel);
    }
}
