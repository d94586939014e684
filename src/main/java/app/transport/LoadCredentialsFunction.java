package app.transport;

public final class LoadCredentialsFunction implements o2.i_2 {

    public final CredentialsTransportProvider service;
    public final LoadRequest request;

    public LoadCredentialsFunction(CredentialsTransportProvider service, LoadRequest request) {
        this.service = service;
        this.request = request;
    }

    @Override
    public final Object a(o2.k_2 task) {
        o2.k_2 result;
        // When task.o() is true, task.k() is passed on without loading. Otherwise the result
        // completes only once TransportCallback is invoked.
        if (task.o()) {
            result = o2.k_2.i(task.k());
        } else {
            o2.p_2 completionSource = new o2.p_2<>();
            request.transport.load(request.query, request.token, request.extras, new TransportCallback(service, request, completionSource));
            result = completionSource.a;
        }
        return result;
    }
}
