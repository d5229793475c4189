/*
 * Item with a title and an Integer read as an image or id.
 */
package com.quadania;

public interface TitleImageValue {
    String getListTitle();
    Integer getListImage();
}
