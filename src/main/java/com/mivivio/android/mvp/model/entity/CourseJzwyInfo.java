/*
 * Holds two lists: example entries and menu entries. ExampleBean carries a Name, vedio_id, an Img
 * and Text, all strings. MenuBean carries an ID, gm_name, imgurl, a gm_zprice string, an int
 * canRead and a teachlist held as an untyped Object. TeachlistBean has Price, Img, canRead and
 * several title and name strings, but no method in this class turns teachlist into TeachlistBean
 * objects, so getTeachlist gives callers the raw stored value.
 */
package com.mivivio.android.mvp.model.entity;

import java.util.List;

public class CourseJzwyInfo {

    private List<ExampleBean> example;
    private List<MenuBean> menu;

    public List<ExampleBean> getExample() {
        return example;
    }

    public List<MenuBean> getMenu() {
        return menu;
    }

    public void setExample(List<ExampleBean> example) {
        this.example = example;
    }

    public void setMenu(List<MenuBean> menu) {
        this.menu = menu;
    }

    /**
     * Every field is a String; if this bean is bound by field name, as Gson does by default, JSON
     * keys must match the capitalised spellings Name, Img and Text exactly.
     */
    public static class ExampleBean {

        private String Name;
        private String vedio_id;
        private String Img;
        private String Text;

        public String getImg() {
            return Img;
        }

        public String getName() {
            return Name;
        }

        public String getText() {
            return Text;
        }

        public String getVedio_id() {
            return vedio_id;
        }

        public void setImg(String img) {
            Img = img;
        }

        public void setName(String name) {
            Name = name;
        }

        public void setText(String text) {
            Text = text;
        }

        public void setVedio_id(String vedio_id) {
            this.vedio_id = vedio_id;
        }
    }

    public static class MenuBean {

        private String imgurl;
        private String ID;
        /**
         * Declared Object, so it keeps whatever value it was set to; getTeachlist hands it back
         * unchanged and any list conversion happens outside this class.
         */
        private Object teachlist;
        /**
         * Kept as a String, so any numeric use needs parsing and a null check.
         */
        private String gm_zprice;
        private String gm_name;
        /**
         * An int, so an absent value stays 0; MenuBean and TeachlistBean each keep their own
         * canRead and nothing here ties the two together.
         */
        private int canRead;

        public int getCanRead() {
            return canRead;
        }

        public String getGm_name() {
            return gm_name;
        }

        public String getGm_zprice() {
            return gm_zprice;
        }

        public String getID() {
            return ID;
        }

        public String getImgurl() {
            return imgurl;
        }

        public Object getTeachlist() {
            return teachlist;
        }

        public void setCanRead(int canRead) {
            this.canRead = canRead;
        }

        public void setGm_name(String gm_name) {
            this.gm_name = gm_name;
        }

        public void setGm_zprice(String gm_zprice) {
            this.gm_zprice = gm_zprice;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public void setTeachlist(Object teachlist) {
            this.teachlist = teachlist;
        }

        /**
         * Static nested type, so it can be created without a MenuBean instance.
         */
        public static class TeachlistBean {

            /**
             * Price and Img start with capitals and their setters assign without this, which works
             * only because the parameter names differ in case.
             */
            private String Price;
            private String Img;
            private int canRead;
            private String ID;
            private String mum;
            private String sv_name;
            private String article_title;
            private String book_title;
            private String tc_name;

            public String getArticle_title() {
                return article_title;
            }

            public String getBook_title() {
                return book_title;
            }

            public int getCanRead() {
                return canRead;
            }

            public String getID() {
                return ID;
            }

            public String getImg() {
                return Img;
            }

            public String getMum() {
                return mum;
            }

            public String getPrice() {
                return Price;
            }

            public String getSv_name() {
                return sv_name;
            }

            public String getTc_name() {
                return tc_name;
            }

            public void setArticle_title(String article_title) {
                this.article_title = article_title;
            }

            public void setBook_title(String book_title) {
                this.book_title = book_title;
            }

            public void setCanRead(int canRead) {
                this.canRead = canRead;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setImg(String img) {
                Img = img;
            }

            public void setMum(String mum) {
                this.mum = mum;
            }

            public void setPrice(String price) {
                Price = price;
            }

            public void setSv_name(String sv_name) {
                this.sv_name = sv_name;
            }

            public void setTc_name(String tc_name) {
                this.tc_name = tc_name;
            }
        }
    }
}
