package app.mvp;

/**
 * 用来设计加载一个页面需要加载的数据
 */
public interface Loadable<V> {
    /**
     * 是否在加载数据状态
     */
    boolean isLoading();

    /**
     * 加载数据
     */
    void load();

    /**
     * 获取结果操作
     */
    void onResult(V result);
}
