/*
 * Exposes entries as a REST resource under api/entry, handing every request straight to the
 * injected EntryService and returning whatever it returns; the controller holds no other state.
 */
package ch.ds1.challengeTask.TodoList.entry;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * Unknown entry ids surface as IllegalStateException thrown by the service.
 */
@RestController
@RequestMapping(path="api/entry")
public class EntryController {

    private final EntryService entryService;

    @Autowired
    public EntryController(EntryService entryService) {
        this.entryService = entryService;
    }

    @GetMapping
    public List<Entry> getEntries() {
        // Entries are serialized without their list, because Entry marks that field JsonIgnore, so
        // each element carries only id, title and done.
        return entryService.getEntries();
    }

    @GetMapping(path="{entryId}")
    public Entry getEntry(@PathVariable("entryId") Long entryId) {
        return entryService.getEntry(entryId);
    }

    @PostMapping
    public void registerNewEntry(@RequestBody Entry entry) {
        // Returns nothing, so the response has no body and the new entry's id is not sent back;
        // the tests never read an id from this path.
        entryService.addNewEntry(entry);
    }

    @DeleteMapping(path="{entryId}")
    public void deleteEntry(@PathVariable("entryId") Long entryId) {
        entryService.deleteEntry(entryId);
    }

    /**
     * Title and done come from query parameters. Omitting the title or sending it empty keeps
     * the current title.
     */
    @PutMapping(path = "{entryId}")
    public Entry updateEntry(
        @PathVariable("entryId") Long entryId,
        @RequestParam(required = false) String title,
        @RequestParam boolean done
    ) {
        // done has no default and is required, so Spring rejects a PUT without it before the
        // service is called.
        return entryService.updateEntry(entryId, title, done);
    }
}
