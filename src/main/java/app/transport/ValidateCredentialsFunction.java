/*
 * Builds a TransportValidator from each ConfigPatch in the previous task's list and runs it with
 * carrierKey, strictMode and session; in the start chain these are the query and the fresh flag. A
 * validator that throws faults this step, so LoadCredentialsFunction skips the load.
 */
package app.transport;

import bolts.Continuation;
import bolts.Task;

import bootstrap.SessionConfig;
import app.bootstrap.TransportValidator;

import config.ClassFactory;
import config.ConfigPatch;

import java.util.List;

public final class ValidateCredentialsFunction implements Continuation {
    public final CredentialsTransportProvider provider;
    public final String carrierKey;
    public final boolean strictMode;
    public final SessionConfig session;

    public ValidateCredentialsFunction(CredentialsTransportProvider provider, String carrierKey, boolean strictMode, SessionConfig session) {
        this.provider = provider;
        this.carrierKey = carrierKey;
        this.strictMode = strictMode;
        this.session = session;
    }

    @Override
    public final Object then(Task task) {
        // A null list, as from a failed patcher load, skips validation and lets the load go ahead.
        List list = (List) task.getResult();
        if (list != null) {
            for (ConfigPatch patch : (List<ConfigPatch>) list) {
                TransportValidator transportValidator = (TransportValidator) ClassFactory.INSTANCE.create(patch);
                transportValidator.validate(carrierKey, strictMode, session);
            }
        }
        return null;
    }
}
