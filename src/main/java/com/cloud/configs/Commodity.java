/*
 * Config product entry; the test config prices diamond id 1 at 600.
 */
package com.cloud.configs;

//商品：商品ID与价格
public class Commodity {
    public int id;
    public int price;
}
