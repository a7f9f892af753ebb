/*
 * Checks three program parts in the Spring context that ProgramTestBase provides: sign-in through
 * a session cookie, data source events applied to DataSourceConfigService, and the buffering in
 * ResponseWrapper. The request helper binds a fresh mock request and response to the current
 * thread through RequestContextHolder. clearRequest unbinds them after each test, so code that
 * reads the current request sees only what the running test set up.
 */
package com.norlevio.cisdi.program.parts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.amisbook.service.bi.olap.config.DataSourceConfigService;
import com.norlevio.bi.dm.event.DatasourceConfigEvent;
import com.norlevio.cisdi.program.ProgramTestBase;
import com.norlevio.cisdi.program.authentication.HttpAuthenticationManagement;
import com.norlevio.cisdi.program.interceptors.ResponseWrapper;
import com.x3platform.KernelContext;
import com.x3platform.membership.Account;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.Cookie;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationEventPublisher;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

class ProgramPartsTest extends ProgramTestBase {
    @Autowired
    private HttpAuthenticationManagement authentication;

    @Autowired
    private ApplicationEventPublisher publisher;

    @Autowired
    private DataSourceConfigService dataSourceConfigService;

    @AfterEach
    void clearRequest() {
        RequestContextHolder.resetRequestAttributes();
    }

    /**
     * Each call replaces the thread's request. Called with no cookies, it stands for a visitor
     * without a session.
     */
    private MockHttpServletRequest request(Cookie... cookies) {
        MockHttpServletRequest request = new MockHttpServletRequest();
        request.setCookies(cookies);
        MockHttpServletResponse response = new MockHttpServletResponse();
        // The response is bound too because addSession writes the identity cookie to the current
        // response, and the first test reads that cookie back.
        RequestContextHolder.setRequestAttributes(new ServletRequestAttributes(request, response));
        return request;
    }

    @Test
    void signedInUserComesFromTheSessionCookie() {
        request();
        authentication.addSession("cisdi", "s-1", new Account("a-1", "zhangsan"));
        Cookie cookie = ((MockHttpServletResponse) ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getResponse()).getCookie("session-identity");
        assertEquals("s-1", cookie.getValue());

        // The next request carries only that cookie, as a browser would send it back, and the
        // current user must be found from session s-1.
        request(cookie);
        assertEquals("zhangsan", KernelContext.getCurrent().getUser().getLoginName());

        // Once the session is removed, the cookie is still on the bound request but finds no
        // account, so getAuthUser gives null. A request without cookies gives null as well.
        authentication.removeSession("s-1");
        assertNull(authentication.getAuthUser());
        request();
        assertNull(authentication.getAuthUser());
    }

    /**
     * Every event carries id ds-1, so all events in the test act on one entry; dataType decides
     * whether an event concerns data sources at all.
     */
    private void publish(String operaType, String dataType, String name) {
        Map map = new HashMap<>();
        map.put("operaType", operaType);
        map.put("id", "ds-1");
        map.put("name", name);
        publisher.publishEvent(new DatasourceConfigEvent(this, map, dataType));
    }

    @Test
    void dataSourceEventsAreAppliedThroughTheConfigService() {
        Map key = new HashMap<>();
        key.put("id", "ds-1");
        // A second saveOrUpdate for an existing id must change that entry, leaving name "second".
        publish("saveOrUpdate", "datasource", "first");
        publish("saveOrUpdate", "datasource", "second");
        assertEquals("second", ((Map) dataSourceConfigService.selectByPrimaryKey(key)).get("name"));
        // A delete whose dataType is "other" must leave the data source in place.
        publish("delete", "other", null);
        assertEquals("second", ((Map) dataSourceConfigService.selectByPrimaryKey(key)).get("name"));
        publish("delete", "datasource", null);
        assertNull(dataSourceConfigService.selectByPrimaryKey(key));

        // Table events go to a separate store keyed by the same id. Two saveTable events leave the
        // later name, "table2".
        publish("saveTable", "datasource", "table");
        publish("saveTable", "datasource", "table2");
        assertEquals("table2", ((Map) dataSourceConfigService.selectTableById(key)).get("name"));
        publish("deleteTable", "datasource", null);
        assertNull(dataSourceConfigService.selectTableById(key));
    }

    @Test
    void responseWrapperBuffersWhatIsWritten() throws Exception {
        ResponseWrapper wrapper = new ResponseWrapper(new MockHttpServletResponse());
        wrapper.getWriter().print("{\"data\":1}");
        assertEquals("{\"data\":1}", wrapper.getString());
    }
}
