/*
 * Holds the reply of GoodsEvaluateListService.getGoodsEvaluateList: a state and time envelope
 * wrapping one page of goods evaluations. The outer object carries data, an EvaListModel, which
 * pairs a total count with an array of EvaModel entries, each a single evaluation with its
 * ratings, text, spec and user name. Nothing here validates or derives values; each getter returns
 * exactly what was last set or filled in.
 */
package com.project.mishiyy.mishiyymarket.model;

public class EvaListResult {


    /**
     * Status code of the reply as an int; no code here interprets it.
     */
    private int state;
    /**
     * Timestamp sent with the reply, kept as a raw long with no unit conversion applied here.
     */
    private long time;
    /**
     * Payload; it stays null until set, so callers should check it before reading total or rows.
     */
    private EvaListModel data;


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public EvaListModel getData() {
        return data;
    }

    public void setData(EvaListModel data) {
        this.data = data;
    }

    /**
     * One page of evaluations, sized by the page and rows query parameters of the request.
     */
    public static class EvaListModel {

        /**
         * Count reported by the server; it is stored separately from rows, and nothing here keeps
         * the two in step.
         */
        private int total;
        /**
         * Evaluations of the current page as a plain array; it is null until set, and getRows
         * hands back this same array rather than a copy.
         */
        private EvaModel[] rows;

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public EvaModel[] getRows() {
            return rows;
        }

        public void setRows(EvaModel[] rows) {
            this.rows = rows;
        }

        /**
         * A single evaluation of one goods item, with its numeric ratings, text, spec and user
         * name.
         */
        public static class EvaModel {

            /**
             * Creation time as a raw long; unlike evaluateSellerTime it has a fixed numeric type.
             */
            private long addtime;
            private boolean deletestatus;
            private int evaluateBuyerVal;
            /**
             * Declared as Object, so its runtime type depends on how the reply was converted;
             * callers must check and cast before use. The same holds for evaluateSellerUserId,
             * evaluateAdminInfo and evaluateSellerInfo.
             */
            private Object evaluateSellerTime;
            private int evaluateSellerVal;
            private int evaluateStatus;
            private String evaluateType;
            private int evaluateGoodsId;
            private Object evaluateSellerUserId;
            /**
             * Author id is a long while ofId and evaluateGoodsId are int, in line with the long
             * user ids the service interfaces take.
             */
            private long evaluateUserId;
            private int ofId;
            private String evaluateInfo;
            private int descriptionEvaluate;  //商品描述分
            private int serviceEvaluate;  //服务态度分
            private int shipEvaluate;   //发货速度分
            private int id;
            private String goodsSpec;
            private Object evaluateAdminInfo;
            private Object evaluateSellerInfo;
            private String userName;

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public Object getEvaluateAdminInfo() {
                return evaluateAdminInfo;
            }

            public void setEvaluateAdminInfo(Object evaluateAdminInfo) {
                this.evaluateAdminInfo = evaluateAdminInfo;
            }

            public String getEvaluateInfo() {
                return evaluateInfo;
            }

            public void setEvaluateInfo(String evaluateInfo) {
                this.evaluateInfo = evaluateInfo;
            }

            public Object getEvaluateSellerInfo() {
                return evaluateSellerInfo;
            }

            public void setEvaluateSellerInfo(Object evaluateSellerInfo) {
                this.evaluateSellerInfo = evaluateSellerInfo;
            }

            public String getGoodsSpec() {
                return goodsSpec;
            }

            public void setGoodsSpec(String goodsSpec) {
                this.goodsSpec = goodsSpec;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public long getAddtime() {
                return addtime;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            /**
             * Boolean getter uses the is prefix on the field name deletestatus as it stands.
             */
            public boolean isDeletestatus() {
                return deletestatus;
            }

            public void setDeletestatus(boolean deletestatus) {
                this.deletestatus = deletestatus;
            }

            public int getEvaluateBuyerVal() {
                return evaluateBuyerVal;
            }

            public void setEvaluateBuyerVal(int evaluateBuyerVal) {
                this.evaluateBuyerVal = evaluateBuyerVal;
            }

            public Object getEvaluateSellerTime() {
                return evaluateSellerTime;
            }

            public void setEvaluateSellerTime(Object evaluateSellerTime) {
                this.evaluateSellerTime = evaluateSellerTime;
            }

            public int getEvaluateSellerVal() {
                return evaluateSellerVal;
            }

            public void setEvaluateSellerVal(int evaluateSellerVal) {
                this.evaluateSellerVal = evaluateSellerVal;
            }

            public int getEvaluateStatus() {
                return evaluateStatus;
            }

            public void setEvaluateStatus(int evaluateStatus) {
                this.evaluateStatus = evaluateStatus;
            }

            public String getEvaluateType() {
                return evaluateType;
            }

            public void setEvaluateType(String evaluateType) {
                this.evaluateType = evaluateType;
            }

            public int getEvaluateGoodsId() {
                return evaluateGoodsId;
            }

            public void setEvaluateGoodsId(int evaluateGoodsId) {
                this.evaluateGoodsId = evaluateGoodsId;
            }

            public Object getEvaluateSellerUserId() {
                return evaluateSellerUserId;
            }

            public void setEvaluateSellerUserId(Object evaluateSellerUserId) {
                this.evaluateSellerUserId = evaluateSellerUserId;
            }

            public long getEvaluateUserId() {
                return evaluateUserId;
            }

            public void setEvaluateUserId(long evaluateUserId) {
                this.evaluateUserId = evaluateUserId;
            }

            public int getOfId() {
                return ofId;
            }

            public void setOfId(int ofId) {
                this.ofId = ofId;
            }

            public int getDescriptionEvaluate() {
                return descriptionEvaluate;
            }

            public void setDescriptionEvaluate(int descriptionEvaluate) {
                this.descriptionEvaluate = descriptionEvaluate;
            }

            public int getServiceEvaluate() {
                return serviceEvaluate;
            }

            public void setServiceEvaluate(int serviceEvaluate) {
                this.serviceEvaluate = serviceEvaluate;
            }

            public int getShipEvaluate() {
                return shipEvaluate;
            }

            public void setShipEvaluate(int shipEvaluate) {
                this.shipEvaluate = shipEvaluate;
            }

            /**
             * Builds a JSON-like string of most fields; goodsSpec, evaluateAdminInfo,
             * evaluateSellerInfo and userName are left out. String fields are wrapped in quotes,
             * so a null evaluateInfo appears as "null" in quotes, while null Object fields appear
             * bare as null. Example: id 3, addtime 100 and evaluateType good give text starting
             * {"id":3, "addtime":100 and containing "evaluateType":"good".
             */
            @Override
            public String toString() {
                return "{" +
                        "\"id\":" + id +
                        ", \"addtime\":" + addtime +
                        ", \"deletestatus\":" + deletestatus +
                        ", \"evaluateBuyerVal\":" + evaluateBuyerVal +
                        ", \"evaluateSellerTime\":" + evaluateSellerTime +
                        ", \"evaluateSellerVal\":" + evaluateSellerVal +
                        ", \"evaluateStatus\":" + evaluateStatus +
                        ", \"evaluateType\":\"" + evaluateType + "\"" +
                        ", \"evaluateGoodsId\":" + evaluateGoodsId +
                        ", \"evaluateSellerUserId\":" + evaluateSellerUserId +
                        ", \"evaluateUserId\":" + evaluateUserId +
                        ", \"ofId\":" + ofId +
                        ", \"evaluateInfo\":\"" + evaluateInfo + "\"" +
                        ", \"descriptionEvaluate\":" + descriptionEvaluate +
                        ", \"serviceEvaluate\":" + serviceEvaluate +
                        ", \"shipEvaluate\":" + shipEvaluate +
                        '}';
            }
        }
    }
}
