/*
 * Starts the full Spring application and drives the list and entry REST endpoints through MockMvc,
 * checking responses as JSON. Requests that should succeed mostly go through create(), which posts
 * JSON and reads back the saved id, while failure() asserts that a request ends in the service's
 * IllegalStateException and hands back its message. No test removes the data it saves, so checks
 * over all lists or all entries use hasItems, and exact counts with hasSize appear only on a list
 * the same test just made.
 */
package ch.ds1.challengeTask.TodoList;

import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.hasSize;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.time.LocalDate;

import com.jayway.jsonpath.JsonPath;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.web.util.NestedServletException;

@SpringBootTest
@AutoConfigureMockMvc
class TodoListApplicationTests {

    private static final String LISTS = "/api/todolist/";
    private static final String ENTRIES = "/api/entry/";

    @Autowired
    private MockMvc mvc;

    private static MockHttpServletRequestBuilder postJson(String path, String json) {
        return post(path).contentType(MediaType.APPLICATION_JSON).content(json);
    }

    // Returns the id of the list or entry that the POST saved.
    private int create(String path, String json) throws Exception {
        // Relies on the POST answering with the saved object as JSON; a POST with no body, like
        // the one on the entry path, cannot be used here.
        String body = mvc.perform(postJson(path, json)).andReturn().getResponse().getContentAsString();
        return JsonPath.read(body, "$.id");
    }

    // The service's IllegalStateException reaches MockMvc wrapped in a servlet exception.
    private String failure(RequestBuilder request) {
        // The exception escapes perform because nothing turns it into an error response; its cause
        // is checked so a wrong exception type fails the test.
        Exception e = assertThrows(NestedServletException.class, () -> mvc.perform(request));
        assertInstanceOf(IllegalStateException.class, e.getCause());
        return e.getCause().getMessage();
    }

    @Test
    void listsAllLists() throws Exception {
        create(LISTS, "{\"name\": \"Home\"}");
        create(LISTS, "{\"name\": \"Work\"}");
        mvc.perform(get(LISTS)).andExpect(jsonPath("$[*].name", hasItems("Home", "Work")));
    }

    @Test
    void getsOneList() throws Exception {
        int id = create(LISTS, "{\"name\": \"Shop\"}");
        mvc.perform(get(LISTS + id)).andExpect(jsonPath("$.name").value("Shop"));
    }

    @Test
    void createsListDatedToday() throws Exception {
        // A client-sent creationDate of 2000-01-01 is expected to be replaced by the server with
        // today's date.
        mvc.perform(postJson(LISTS, "{\"name\": \"Old\", \"creationDate\": \"2000-01-01\"}"))
            .andExpect(jsonPath("$.id").isNumber())
            .andExpect(jsonPath("$.creationDate").value(LocalDate.now().toString()));
    }

    @Test
    void deletesListWithItsEntries() throws Exception {
        int id = create(LISTS, "{\"name\": \"Gone\"}");
        int entryId = create(LISTS + id + "/entries", "{\"title\": \"with it\"}");
        mvc.perform(delete(LISTS + id));
        // After the list is deleted, both the list and the entry created under it must be gone,
        // which checks the cascade on removal.
        failure(get(LISTS + id));
        failure(get(ENTRIES + entryId));
    }

    @Test
    void renamesListAndKeepsNameWhenEmptyOrMissing() throws Exception {
        int id = create(LISTS, "{\"name\": \"Draft\"}");
        mvc.perform(put(LISTS + id).param("name", "Final")).andExpect(jsonPath("$.name").value("Final"));
        // An empty name and, on the next line, a missing name both leave the earlier name "Final"
        // in place.
        mvc.perform(put(LISTS + id).param("name", "")).andExpect(jsonPath("$.name").value("Final"));
        mvc.perform(put(LISTS + id)).andExpect(jsonPath("$.name").value("Final"));
    }

    @Test
    void getsEntriesOfList() throws Exception {
        int id = create(LISTS, "{\"name\": \"Trip\"}");
        create(LISTS + id + "/entries", "{\"title\": \"tickets\"}");
        create(LISTS + id + "/entries", "{\"title\": \"bags\"}");
        mvc.perform(get(LISTS + id + "/entries")).andExpect(jsonPath("$[*].title", hasItems("tickets", "bags")))
            .andExpect(jsonPath("$", hasSize(2)));
    }

    @Test
    void addsEntryToListAndRejectsEmptyTitle() throws Exception {
        int id = create(LISTS, "{\"name\": \"Chores\"}");
        mvc.perform(postJson(LISTS + id + "/entries", "{\"title\": \"dishes\"}"))
            .andExpect(jsonPath("$.id").isNumber()).andExpect(jsonPath("$.title").value("dishes"));
        // An empty title and a body with no title both fail with the same message, and neither is
        // stored, so the list still has exactly one entry afterwards.
        assertEquals("Must set a title for new entry", failure(postJson(LISTS + id + "/entries", "{\"title\": \"\"}")));
        assertEquals("Must set a title for new entry", failure(postJson(LISTS + id + "/entries", "{}")));
        mvc.perform(get(LISTS + id + "/entries")).andExpect(jsonPath("$", hasSize(1)));
    }

    @Test
    void listsAllEntries() throws Exception {
        int id = create(LISTS, "{\"name\": \"Garden\"}");
        create(LISTS + id + "/entries", "{\"title\": \"mow\"}");
        // An entry posted here belongs to no list but must still show up in the listing of all
        // entries.
        mvc.perform(postJson(ENTRIES, "{\"title\": \"on its own\"}"));
        mvc.perform(get(ENTRIES)).andExpect(jsonPath("$[*].title", hasItems("mow", "on its own")));
    }

    @Test
    void getsOneEntry() throws Exception {
        // The inner create makes a list, and its id builds the path under which the entry is
        // created.
        int id = create(LISTS + create(LISTS, "{\"name\": \"Desk\"}") + "/entries", "{\"title\": \"tidy\"}");
        mvc.perform(get(ENTRIES + id)).andExpect(jsonPath("$.title").value("tidy"));
    }

    @Test
    void addsEntryNotDone() throws Exception {
        mvc.perform(postJson(ENTRIES, "{\"title\": \"already done?\", \"done\": true}"));
        // The filter yields an array of matches, hence hasItems; done: true in the posted body is
        // expected to be ignored, leaving false.
        mvc.perform(get(ENTRIES)).andExpect(jsonPath("$[?(@.title == 'already done?')].done", hasItems(false)));
    }

    @Test
    void deletesEntry() throws Exception {
        int id = create(LISTS + create(LISTS, "{\"name\": \"Bin\"}") + "/entries", "{\"title\": \"trash\"}");
        mvc.perform(delete(ENTRIES + id));
        failure(get(ENTRIES + id));
    }

    @Test
    void updatesEntryAndKeepsTitleWhenEmpty() throws Exception {
        int id = create(LISTS, "{\"name\": \"Car\"}");
        int entryId = create(LISTS + id + "/entries", "{\"title\": \"wash\"}");
        mvc.perform(put(ENTRIES + entryId).param("title", "wax").param("done", "true"))
            .andExpect(jsonPath("$.title").value("wax")).andExpect(jsonPath("$.done").value(true));
        // An empty title keeps "wax" while done is still changed to false; reading through the
        // list afterwards shows the update seen from the list side too.
        mvc.perform(put(ENTRIES + entryId).param("title", "").param("done", "false"))
            .andExpect(jsonPath("$.title").value("wax")).andExpect(jsonPath("$.done").value(false));
        mvc.perform(get(LISTS + id + "/entries")).andExpect(jsonPath("$[0].title").value("wax"));
    }

    @Test
    void unknownIdsFail() {
        // The tests rely on no list or entry ever having id 999999, so every endpoint that takes
        // an id must fail with IllegalStateException.
        failure(get(LISTS + 999999));
        failure(delete(LISTS + 999999));
        failure(put(LISTS + 999999).param("name", "x"));
        failure(get(LISTS + 999999 + "/entries"));
        failure(postJson(LISTS + 999999 + "/entries", "{\"title\": \"x\"}"));
        failure(get(ENTRIES + 999999));
        failure(delete(ENTRIES + 999999));
        // done is supplied because it is required, so the failure comes from the unknown id and
        // not from a missing parameter.
        failure(put(ENTRIES + 999999).param("done", "true"));
    }
}
