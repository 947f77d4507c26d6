/*
 * Offers user levels for purchase, built from parallel arrays. Index i of each array describes the
 * same level. buildLevelList copies id, name, price and description for indexes 0 to 3 into
 * LevelInfoObj rows. Those rows go to a LevelAdapter that holds this activity. buyLevel turns a
 * chosen level id into a one-item order and submits it through OrderSubmitter with a
 * LevelUpCallback.
 */
package cn.garlezo.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;

import cn.garlezo.R;
import cn.garlezo.base.BaseActivity;
import cn.garlezo.entity.obj.LevelInfoObj;
import cn.garlezo.entity.obj.ProductInfo;
import cn.garlezo.entity.obj.ShoppingCartProduct;
import cn.garlezo.util.OrderSubmitter;

import java.util.ArrayList;

public class UserLevelUpActivity extends BaseActivity {

    public static final String[] LEVEL_ID = {
            "0",
            "5", "6", "7"
    };

    public static final String[] LEVEL_NAME = {
            "普通会员","黄金会员", "铂金会员", "钻石会员"
    };

    /**
     * LEVEL_AMOUNT is not read in this class.
     */
    public static final String[] LEVEL_AMOUNT = {
            "5000.0", "10000.0", "20000.0", "50000.0"
    };

    /**
     * Prices are ints, copied as they are into each row's levelPrice.
     */
    public static final int[] LEVEL_PRICE = {
        0, 500, 1000, 1500
    };

    /**
     * String resource ids, resolved with getString only when the rows are built.
     */
    public static final int[] LEVEL_DESC = {
            R.string.level_desc_1, R.string.level_desc_2, R.string.level_desc_3, R.string.level_desc_4
    };

    LevelAdapter levelAdapter;

    private void initViews() {
        ListView lvUserLevels = (ListView) findViewById(R.id.lv_user_levels);
        levelAdapter = new LevelAdapter(this, this);
        lvUserLevels.setAdapter(levelAdapter);
        levelAdapter.setItems(buildLevelList());
    }

    final void buyLevel(String id) {
        // Only the count and the product id are set, so the order names the level by id alone.
        ShoppingCartProduct shoppingCartProduct = new ShoppingCartProduct();
        shoppingCartProduct.count = 1;

        ProductInfo productInfo = new ProductInfo();
        productInfo.id = id;
        shoppingCartProduct.productInfo = productInfo;

        OrderSubmitter.submitSingleOrder(mActivity, shoppingCartProduct, new LevelUpCallback(this));
    }

    private ArrayList<LevelInfoObj> buildLevelList() {
        ArrayList<LevelInfoObj> levels = new ArrayList<>();
        // The bound 4 matches the four entries in each array; adding a level means extending every
        // array and this bound together.
        for (int i = 0; i < 4; i++) {
            LevelInfoObj level = new LevelInfoObj();
            level.levelId = LEVEL_ID[i];
            level.levelName = LEVEL_NAME[i];
            level.levelPrice = LEVEL_PRICE[i];
            level.levelDesc = getString(LEVEL_DESC[i]);
            levels.add(level);
        }
        return levels;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level_up);
        ((Toolbar) findViewById(R.id.toolbar)).setTitle(R.string.user_level_up);
        initViews();
    }
}
