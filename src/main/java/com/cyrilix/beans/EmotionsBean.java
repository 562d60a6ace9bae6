/*
 * An emotion item: a phrase plus either url-based details (url, order number, category, value) or
 * an image resource id. Each constructor fills only one of the two sets.
 */
package com.cyrilix.beans;

/**
 * There is no no-argument constructor, so an object can only be built through one of the two
 * forms.
 */
public class EmotionsBean {
    private String phrase;
    private String orderNumber;
    private String value;
    private String url;
    private String category;

    private int itemImage;
    /**
     * URL form: itemImage stays 0.
     */
    public EmotionsBean(String phrase, String url, String orderNumber, String category, String value){
        super();
        this.phrase = phrase;
        this.url = url;
        this.orderNumber = orderNumber;
        this.category = category;
        this.value = value;
    }
    /**
     * Resource-id form: url, orderNumber, category and value stay null.
     */
    public EmotionsBean(String phrase, int itemImage){
        super();
        this.phrase = phrase;
        this.itemImage = itemImage;
    }

    public String getCategory() {
        return category;
    }

    public int getItemImage() {
        return itemImage;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getPhrase() {
        return phrase;
    }

    public String getUrl() {
        return url;
    }

    public String getValue() {
        return value;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setItemImage(int itemImage) {
        this.itemImage = itemImage;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setPhrase(String phrase) {
        this.phrase = phrase;
    }


    public void setUrl(String url) {
        this.url = url;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
