/*
 * Buy button for one purchasable item, shown in one of three states: buy, loading or already
 * bought. Its layout is inflated in every constructor, and only the buy area listens for clicks.
 * configItem has to be called before use. It stores the activity, casts it to
 * InAppInterfaceListener (the activity must implement it), derives a 16-bit request code from the
 * item id, shows the price and picks the starting state. A click on buy passes the item and this
 * view to the listener. The listener can later switch states through the public state methods and
 * match results with getRequestCode.
 */
package com.app.reveals.ui.views;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.reveals.R;
import com.app.reveals.general.Constants;
import com.app.reveals.interfaces.InAppInterfaceListener;
import com.app.reveals.model.Relevan;

import java.util.ArrayList;
import java.util.List;

public class RelevansPurchaseButtonView extends FrameLayout implements View.OnClickListener {

    private Relevan relevan;

    private TextView tvPrice;
    private RelativeLayout rlBuy;
    private RelativeLayout rlStateLoading;
    private RelativeLayout rlBuyed;

    private InAppInterfaceListener inAppInterfaceListener;

    private AppCompatActivity activity;

    /**
     * Set only in configItem; until then it is 0.
     */
    private int requestCode;

    public RelevansPurchaseButtonView(Context context) {
        super(context);

        initViews();
        initListener();
    }

    public RelevansPurchaseButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
        initListener();
    }

    public RelevansPurchaseButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        initListener();
    }

    private void initViews() {
        // Inflating with this as root attaches the layout's children to this FrameLayout. The
        // returned view is this view itself.
        FrameLayout flContent = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.lay_purchase_button_view, this);
        tvPrice = (TextView) flContent.findViewById(R.id.tvPrice);
        rlBuy = (RelativeLayout) flContent.findViewById(R.id.rlBuy);
        rlStateLoading = (RelativeLayout) flContent.findViewById(R.id.rlStateLoading);
        rlBuyed = (RelativeLayout) flContent.findViewById(R.id.rlBuyed);
    }

    private void initListener() {
        rlBuy.setOnClickListener(this);
    }

    public void configItem(AppCompatActivity activity, Relevan relevan) {
        this.activity = activity;
        this.relevan = relevan;

        // The cast throws ClassCastException if the activity does not implement
        // InAppInterfaceListener.
        inAppInterfaceListener = (InAppInterfaceListener) activity;

        // The id is doubled and then halved until it fits in 16 bits. For example, id 5 gives 10,
        // which fits and is kept. Id 40000 gives 80000, which is above 65535, so it becomes 40000.
        requestCode = generateRequestCode(relevan.getId() * 2);

        // Appends the euro sign to the price's string form; a price of 1.99 shows as "1.99€".
        tvPrice.setText(String.format("%s€", this.relevan.getPrecio()));

        if (relevan.isComprado()) {
            buyedState();
        } else {
            initState();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlBuy:
                // Null until configItem runs, so a click before configuration does nothing.
                if (inAppInterfaceListener != null) {
                    inAppInterfaceListener.onClick(relevan, this);
                }
                break;
            default:
                break;
        }
    }

    public void initState() {
        rlBuy.setVisibility(VISIBLE);
        rlStateLoading.setVisibility(GONE);
        rlBuyed.setVisibility(GONE);
    }

    /**
     * Only the buy and loading areas change here; rlBuyed keeps whatever visibility it already
     * had.
     */
    public void loadingState() {
        rlBuy.setVisibility(GONE);
        rlStateLoading.setVisibility(VISIBLE);
    }

    public void buyedState() {
        rlBuy.setVisibility(GONE);
        rlStateLoading.setVisibility(GONE);
        rlBuyed.setVisibility(VISIBLE);
    }

    public Relevan getItem() {
        return relevan;
    }

    public int getRequestCode() {
        return requestCode;
    }

    // Permission check functions
    /**
     * This method checks if the app has permission GET_ACCOUNTS.
     * If the app does not has permission then the user will be prompted to grant permissions
     */
    private void checkPermission() {

        // Runtime permission requests exist only from Android M (API 23) on. Earlier versions
        // grant permissions at install time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasGET_ACCOUNTSPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.GET_ACCOUNTS);
            if (hasGET_ACCOUNTSPermission != PackageManager.PERMISSION_GRANTED) {
                List<String> permissions = new ArrayList<>();

                if (hasGET_ACCOUNTSPermission != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(Manifest.permission.GET_ACCOUNTS);
                }
                if (!permissions.isEmpty()) {
                    // The permission result arrives at the activity with this request code.
                    activity.requestPermissions(permissions.toArray(new String[permissions.size()]), Constants.REQUEST_CODE_SOME_FEATURES_PERMISSIONS);
                }
            }
        }
    }

    /**
     * Calcula el request code de cada compra, dividiéndolo por la mitad hasta que quepa en 16 bits.
     *
     * @param no Natural number
     * @return request code
     */
    private int generateRequestCode(int no) {
        // ~0xffff masks the bits above the low 16. The value is halved while any of them is set,
        // so a non-negative input ends in 0..65535. Input -1 is returned unchanged.
        if (no != -1 && (~0xffff & no) != 0) {
            return generateRequestCode(no / 2);
        }
        return no;
    }

}
