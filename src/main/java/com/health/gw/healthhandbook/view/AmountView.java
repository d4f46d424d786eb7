/*
 * A horizontal counter built in code from a minus button, a count label and a plus button. It
 * keeps the amount between 1 and the stock limit set by setGoods_storage and reports every tap to
 * an optional listener.
 */
package com.health.gw.healthhandbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 数量选择：－ 数量 ＋，从 1 到库存上限
 */
public class AmountView extends LinearLayout implements View.OnClickListener {
    private int amount = 1;
    /**
     * Defaults to 1, so plus does nothing until a larger stock is set.
     */
    private int goodsStorage = 1;
    private final TextView amountText;
    private final Button decrease;
    private final Button increase;
    private OnAmountChangeListener listener;

    public AmountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        decrease = new Button(context);
        decrease.setText("-");
        amountText = new TextView(context);
        amountText.setGravity(Gravity.CENTER);
        amountText.setMinEms(2);
        increase = new Button(context);
        increase.setText("+");
        addView(decrease);
        addView(amountText);
        addView(increase);
        decrease.setOnClickListener(this);
        increase.setOnClickListener(this);
        amountText.setText(String.valueOf(amount));
    }

    public void setGoods_storage(int goodsStorage) {
        // The current amount is left unchanged, so lowering the limit below it keeps the amount
        // until minus is tapped.
        this.goodsStorage = goodsStorage;
    }

    public void setOnAmountChangeListener(OnAmountChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // At a bound a tap changes nothing, but the listener is still called: with amount 1,
        // tapping minus reports 1 again.
        if (v == decrease && amount > 1) {
            amount--;
        } else if (v == increase && amount < goodsStorage) {
            amount++;
        }
        amountText.setText(String.valueOf(amount));
        if (listener != null) {
            listener.onAmountChange(this, amount);
        }
    }

    public interface OnAmountChangeListener {
        void onAmountChange(View view, int amount);
    }
}
