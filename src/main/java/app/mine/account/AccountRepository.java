/*
 * Singleton gateway that turns a BodyDataBean into an account update request. It copies only the
 * fields that are set into a form map, calls the updateBodyData endpoint and hands the Observable,
 * with the caller's observer, to the inherited request method.
 */
package app.mine.account;

import com.quadelin.bdd.mine.api.bean.BodyDataBean;

import app.network.ApiClient;
import app.network.model.BaseResponse;

import io.reactivex.Observer;

import java.util.HashMap;
import java.util.Map;

public class AccountRepository extends ApiClient {

    /**
     * Built once per repository, so the single shared instance reuses one service proxy for every
     * call.
     */
    public final AccountApi api = ServiceFactory.create(AccountApi.class);

    /**
     * The holder class is initialised by the JVM on the first getInstance call, giving lazy,
     * once-only creation of INSTANCE without explicit locking.
     */
    public static final class SingletonHolder {
        public static final AccountRepository INSTANCE = new AccountRepository();
    }

    public static AccountRepository getInstance() {
        return SingletonHolder.INSTANCE;
    }
    /**
     * Only non-null fields are sent, so the server sees just what changed; for example age 30 with
     * the rest null gives the map {age=30}. A null bodyDataBean throws NullPointerException at the
     * first getter.
     */
    public void updateBodyData(BodyDataBean bodyDataBean, Observer<BaseResponse> observer){

        Map<String, Object> params = new HashMap<>();
        if (bodyDataBean.getAge() != null) {
            params.put("age", bodyDataBean.getAge());
        }
        if (bodyDataBean.getGender() != null) {
            params.put("gender", bodyDataBean.getGender());
        }
        if (bodyDataBean.getHeight() != null) {
            params.put("height", bodyDataBean.getHeight());
        }
        if (bodyDataBean.getWeight() != null) {
            params.put("weight", bodyDataBean.getWeight());
        }
        if (bodyDataBean.getTargetSteps() != null) {
            params.put("targetSteps", bodyDataBean.getTargetSteps());
        }

        request(api.updateBodyData(params), observer);
    }

}
