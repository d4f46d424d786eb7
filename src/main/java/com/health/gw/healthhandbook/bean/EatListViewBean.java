/*
 * Pairs one food's details with a list of notes for each period, and adds two types for nutrient
 * rows. The outer class is filled through setters, while EatResponseData, know and Nutrition have
 * getters only and so are filled by reflection; Nutrition2 has setters, so code can build its
 * paired rows itself.
 */
package com.health.gw.healthhandbook.bean;

import java.util.ArrayList;

/**
 * 食物：基本信息和“能不能吃”的各时期说明
 */
public class EatListViewBean {
    /**
     * Spelled eateResponseData in the field and its accessors alike.
     */
    private EatResponseData eateResponseData;
    private ArrayList<know> knowArrayList;

    public EatResponseData getEateResponseData() {
        return eateResponseData;
    }

    public void setEateResponseData(EatResponseData eateResponseData) {
        this.eateResponseData = eateResponseData;
    }

    public ArrayList<know> getKnowArrayList() {
        return knowArrayList;
    }

    public void setKnowArrayList(ArrayList<know> knowArrayList) {
        this.knowArrayList = knowArrayList;
    }

    /**
     * Food basics, all as text: id, name, image and thumbnail addresses, and a description.
     */
    public static class EatResponseData {
        private String id;
        private String name;
        private String img;
        private String thumb;
        private String description;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getThumb() {
            return thumb;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * Each entry holds a period, a type name, a description and two icon addresses, all as text,
     * with getters only.
     */
    public static class know {
        private String bgIconUrl;
        private String iconUrl;
        private String period;
        private String type_name;
        private String description;

        public String getBgIconUrl() {
            return bgIconUrl;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public String getPeriod() {
            return period;
        }

        public String getType_name() {
            return type_name;
        }

        public String getDescription() {
            return description;
        }
    }

    /**
     * A single nutrient name with its quantity, both kept as text and read-only.
     */
    public static class Nutrition {
        private String name;
        private String quantity;

        public String getName() {
            return name;
        }

        public String getQuantity() {
            return quantity;
        }
    }

    /**
     * 营养成分表的一行：左右两项
     */
    public static class Nutrition2 {
        /**
         * The left pair; name2 and quantity2 below form the right pair, and any of the four that
         * is never set stays null.
         */
        private String name;
        private String quantity;
        private String name2;
        private String quantity2;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getQuantity() {
            return quantity;
        }

        public void setQuantity(String quantity) {
            this.quantity = quantity;
        }

        public String getName2() {
            return name2;
        }

        public void setName2(String name2) {
            this.name2 = name2;
        }

        public String getQuantity2() {
            return quantity2;
        }

        public void setQuantity2(String quantity2) {
            this.quantity2 = quantity2;
        }
    }
}
