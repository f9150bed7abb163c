/*
 * Keeps a GoodsNumCountView's stored count in step with what the user types into its number field.
 * On each text change, non-empty text is checked against the view's max count. The value is then
 * either stored as the count or replaced in the field by the last accepted count. Empty or blank
 * text sets the count to 0. In every case the host activity is then told the current count and the
 * view is refreshed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import com.www17huo.www.common.views.GoodsNumCountView;

/**
 * 监听商品数的TextWatcher
 */
public class GoodsNumWatcher implements TextWatcher
{
    /**
     * 加减选择器
     * 
     * @param numSelector
     *            选择器
     */
    public GoodsNumWatcher(GoodsNumCountView numSelector)
    {
        this.countView = numSelector;
    }

    final GoodsNumCountView countView;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after)
    {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {
        if (s != null && !s.toString().trim().equals(""))
        {
            // A max count of 0 or below means no upper limit.
            try
            {
                // Example: with a max of 5, a typed "8" shows the limit toast and writes the
                // previous count, say 3, back into the field.
                if (GoodsNumCountView.getMaxCount(countView) > 0 && Integer.parseInt(s.toString()) > GoodsNumCountView.getMaxCount(countView))
                {
                    AppHelper.showToast(GoodsNumCountView.getHostActivity(countView),
                            "最多只能购买" + GoodsNumCountView.getMaxCount(countView) + "件", Toast.LENGTH_SHORT);
                    countView.numEdit.setText("" + GoodsNumCountView.getCount(countView));
                }
                else
                {
                    GoodsNumCountView.setCount(countView, Integer.parseInt(countView.numEdit.getText()
                            .toString()));
                }
            }
            catch (NumberFormatException e)
            {
                // More digits than an int holds: the last accepted count comes back.
                countView.numEdit.setText("" + GoodsNumCountView.getCount(countView));
            }
        }
        else
        {
            GoodsNumCountView.setCount(countView, 0);
        }

        // This runs after every branch, so the host is notified even when the input was rejected
        // and the old count restored.
        GoodsNumCountView.getHostActivity(countView).onCountChanged(GoodsNumCountView.getCount(countView));

        GoodsNumCountView.refreshView(countView);
    }

    @Override
    public void afterTextChanged(Editable s)
    {
    }
}
