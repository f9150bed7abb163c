/*
 * Shows recommended products, each row with a title, a price prefixed by the yuan sign, and a
 * picture. Every bind resets the picture to the placeholder. Unless pictures are turned off, it
 * then starts a background download that swaps the bitmap in on the main thread when it succeeds.
 * The product list is shared by reference with the caller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.www17huo.www.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * 推荐商品：图片、标题、价格；不加载图片时只显示占位图
 */
public class RecommendAdapter extends BaseAdapter
{
    private Context context;
    private ArrayList<Product> items;
    private boolean noPicture;

    public RecommendAdapter(Context context, ArrayList<Product> items)
    {
        this.context = context;
        this.items = items;
    }

    /**
     * The flag is read when a row is bound, so rows already on screen change only after a refresh.
     */
    public void setNoPicture(boolean noPicture)
    {
        this.noPicture = noPicture;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = LayoutInflater.from(context).inflate(R.layout.recommend_item, parent, false);
        }
        Product product = items.get(position);
        ((TextView) convertView.findViewById(R.id.recommend_title)).setText(product.title);
        ((TextView) convertView.findViewById(R.id.recommend_price)).setText("￥" + product.price);
        ImageView image = (ImageView) convertView.findViewById(R.id.recommend_image);
        // The placeholder is set first, so a recycled row does not keep the previous product's
        // picture while the new one loads or after that load fails.
        image.setImageResource(R.drawable.product_placeholder);
        if (!noPicture)
        {
            loadPicture(image, product.image);
        }
        return convertView;
    }

    /**
     * Each call downloads again, since nothing is cached.
     */
    private static void loadPicture(final ImageView image, final String url)
    {
        new AsyncTask<Void, Void, Bitmap>()
        {
            @Override
            protected Bitmap doInBackground(Void... params)
            {
                // A failed connection returns null, and so does decodeStream for data it cannot
                // decode.
                try (InputStream in = new URL(url).openStream())
                {
                    return BitmapFactory.decodeStream(in);
                }
                catch (IOException e)
                {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap picture)
            {
                // When the picture is null, the placeholder stays.
                if (picture != null)
                {
                    image.setImageBitmap(picture);
                }
            }
        }.execute();
    }
}
