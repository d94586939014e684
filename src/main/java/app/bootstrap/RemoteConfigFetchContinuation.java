/*
 * Handles the result of a remote config fetch for one carrier. A response with status 200 is
 * serialized to JSON and stored under carrier-scoped keys along with the save time, and then a
 * config-updated event is dispatched. Any other outcome falls back to the cached response, or to
 * an empty 200 response when nothing is cached.
 */
package app.bootstrap;

import com.anchorfree.sdk.RemoteConfigLoader;
import com.anchorfree.sdk.RemoteConfigRepository;

import model.AuthResponse;
import bolts.Continuation;
import bolts.Task;

public final class RemoteConfigFetchContinuation implements Continuation<AuthResponse, AuthResponse> {

    public final RemoteConfigLoader loader;

    public RemoteConfigFetchContinuation(RemoteConfigLoader loader) {
        this.loader = loader;
    }

    @Override
    public AuthResponse then(Task task) {
        AuthResponse response = (AuthResponse) task.getResult();
        String carrierId = loader.carrierId;
        // A faulted or cancelled fetch gives a null result, so failure and non-200 status share
        // the fallback path.
        if ((response != null) && (response.statusCode == 200)) {
            RemoteConfigLoader.log.debug(null, "loadConfig carrier: %s got config: %s", loader.carrierId, response.toString());
            RemoteConfigRepository repository = loader.repository;
            RemoteConfigRepository.log.debug(null, "Store carrier: %s config data: %s", repository.carrierId, response.toString());
            PrefKeyBuilder keyBuilder = repository.keyBuilder;
            String repositoryCarrier = repository.carrierId;
            String json = repository.serializer.toJson(response);
            String configKey = keyBuilder.buildKey(repositoryCarrier, "pref:config:remote");
            PreferenceStore.Snapshot editor = keyBuilder.prefs.getSnapshot();
            editor.putString(configKey, json);
            editor.putLong(keyBuilder.buildKey(repositoryCarrier, "pref:config:remote:time:"), System.currentTimeMillis());
            // The config and its timestamp are written in one snapshot, so both are applied
            // together.
            editor.apply();
            loader.eventBus.dispatch(new ConfigUpdatedEvent());
        } else {
            RemoteConfigLoader.log.debug(task.getError(), "loadConfig carrier: %s got config error %s", carrierId, task.getError());
            response = loader.repository.loadCached();
            if (response == null) {
                // Because of this default, callers never get null from this continuation.
                response = new AuthResponse("", 200);
            }
        }
        return response;
    }
}
