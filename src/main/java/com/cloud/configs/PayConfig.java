/*
 * Holds payment settings and priced commodities grouped by type, with lookups of a type's list or
 * of one item's price.
 */
package com.cloud.configs;

import java.util.List;
import java.util.Map;

public class PayConfig {
    public String name;
    public String path;
    public String cpId;
    public String appKey;
    public String appId;
    public int id;
    public Map<String,List<Commodity>> commodity;

    public int getCommodityPrice(String type,int id) {
        // -1 means no price: a negative id, an unknown type or no matching id all return it.
        int price = -1;
        if(id <= -1){
            return price;
        }
        List<Commodity> list = commodity.get(type);
        if(list == null){
            return  price;
        }
        // The loop does not stop at a match, so when ids repeat the last entry's price wins.
        for (Commodity commodity:list) {
            if(commodity.id == id){
                price =commodity.price;
            }
        }
        return price;
    }

    public List<Commodity> getCommodity(String type){
        return commodity.get(type);
    }

}
