/*
 * Holds a total and a list of GuideBean entries, each with an ID and total, usetimes and lefttimes
 * counts. Each entry stores its order list as an untyped Object and turns it into OrderlistBean
 * objects on every read through a Gson round trip.
 */
package com.mivivio.android.mvp.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GuardGuideEntry {


    private int total;
    private List<GuideBean> list;

    public List<GuideBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<GuideBean> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class GuideBean {

        private String ID;
        /**
         * total, usetimes and lefttimes are stored independently; no code here checks that they
         * add up.
         */
        private int total;
        private int usetimes;
        private int lefttimes;
        /**
         * Declared as Object so any JSON shape can be held; getOrderlist supplies the typing.
         */
        private Object orderlist;

        public String getID() {
            return ID;
        }

        public int getLefttimes() {
            return lefttimes;
        }

        /**
         * Each call builds a fresh list, so changing the result never changes orderlist. If
         * orderlist is null, toJson yields the text null and fromJson returns null, not an empty
         * list.
         */
        public List<OrderlistBean> getOrderlist() {
            // 解析泛型的json
            Type listType = new TypeToken<List<OrderlistBean>>() {
            }.getType();
            List<OrderlistBean> list;
            try {
                Gson gson = new Gson();
                String toJson = gson.toJson(orderlist);
                // Example: a stored list holding one map with ID "a" serialises to an array of one
                // object, which parses into one OrderlistBean whose ID is "a".
                list = gson.fromJson(toJson, listType);
            } catch (Exception e) {
                // A non-array value, such as a single object, makes fromJson throw; the caller
                // then gets an empty list instead of an exception.
                list = new ArrayList<>();
            }
            return list;
        }

        public int getTotal() {
            return total;
        }

        public int getUsetimes() {
            return usetimes;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public void setLefttimes(int lefttimes) {
            this.lefttimes = lefttimes;
        }

        /**
         * Stores the typed list in the Object field; the getter still round-trips it and returns
         * new bean instances with the same values.
         */
        public void setOrderlist(List<OrderlistBean> orderlist) {
            this.orderlist = orderlist;

        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setUsetimes(int usetimes) {
            this.usetimes = usetimes;
        }


        public static class OrderlistBean {

            private String ID;
            private String orderDate;
            private String teacher_name;
            private String spt_name;

            public String getID() {
                return ID;
            }

            public String getOrderDate() {
                return orderDate;
            }

            public String getSpt_name() {
                return spt_name;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public void setOrderDate(String orderDate) {
                this.orderDate = orderDate;
            }

            public void setSpt_name(String spt_name) {
                this.spt_name = spt_name;
            }

            public void setTeacher_name(String teacher_name) {
                this.teacher_name = teacher_name;
            }
        }
    }
}
