// Stand-in for RxHttp's GET request (rxhttp.wrapper.param.RxHttpNoBodyParam).
package rxhttp.wrapper.param;

public class RxHttpNoBodyParam extends RxHttp {

    RxHttpNoBodyParam(String url) {
        super(url, null);
    }
}
