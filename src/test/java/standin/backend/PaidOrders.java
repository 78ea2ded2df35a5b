package standin.backend;

import java.util.HashMap;
import java.util.Map;

/** For tests: a user's order, placed as the pay screens place it, that the test itself then marks paid. */
public final class PaidOrders {
    private PaidOrders() {
    }

    /** Places an order of the user (by mobile) with the given parameter names and values, and marks it paid. */
    public static void pay(Backend backend, String mobile, String... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        backend.newOrder(new Backend.Call(params, null, Endpoints.user(backend, mobile)));
        backend.markPaid(backend.lastOrderNo());
    }
}
