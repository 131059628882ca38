/*
 * Supplies eighteen fixed recipe category labels as a list.
 */
package app.recipe.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RecipeCategories {
    public String categories[] = {"家常菜","汤羹","午餐" ,"粗粮","宴客聚会", "清肺止咳","节日美食","风味小吃",
            "地方特色","下酒菜","快手菜","肉类","晚餐","宵夜","食疗养生","培根","美容养颜","减脂健身"};

    public RecipeCategories(Context mcontext){
    }

    /**
     * Copies the array in order into a new ArrayList on each call, so changes to the returned list
     * leave the array untouched.
     */
    public List<String> getCategories() {
        List<String> categorieslist = new ArrayList<String>();
        for(int i=0;i<categories.length;i++){
            categorieslist.add(categories[i]);
        }
        return categorieslist;
    }
}
