package standin.backend;

import com.google.gson.JsonObject;

/** For tests: the orders the stand-in recorded, as stored. */
public final class StoredOrders {
    private StoredOrders() {
    }

    public static JsonObject last(Backend backend) {
        return backend.orders.size() == 0 ? null : backend.orders.get(backend.orders.size() - 1).getAsJsonObject();
    }

    public static int count(Backend backend) {
        return backend.orders.size();
    }
}
