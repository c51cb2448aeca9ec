/*
 * Reads, creates, deletes and updates single Entry records through EntryRepository, failing with
 * IllegalStateException when an id has no row. New entries are always stored as not done, and
 * updates apply only changed, non-empty values.
 */
package ch.ds1.challengeTask.TodoList.entry;

import java.util.List;
import java.util.Objects;

import javax.transaction.Transactional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class EntryService {

    private final EntryRepository entryRepository;

    @Autowired
    public EntryService(EntryRepository entryRepository) {
        this.entryRepository = entryRepository;
    }

    public List<Entry> getEntries() {
        return entryRepository.findAll();
    }

    public Entry getEntry(Long entryId) {
        return entryRepository.findById(entryId).orElseThrow(
            () -> new IllegalStateException("Entry with id " + entryId + " does not exist")
        );
    }

    /**
     * Overrides any incoming done flag, so every new entry starts open.
     */
    public void addNewEntry(Entry entry) {
        entry.setDone(false);

        entryRepository.save(entry);
    }

    public void deleteEntry(Long entryId) {
        boolean exists = entryRepository.existsById(entryId);
        if (!exists) {
            throw new IllegalStateException("Entry with id " + entryId + " does not exist");
        }
        entryRepository.deleteById(entryId);
    }

    /**
     * The loaded entry stays managed within this transaction, so its changes are written at commit
     * without a save call.
     */
    @Transactional
    public Entry updateEntry(Long entryId, String title, boolean done) {
        Entry entry = entryRepository.findById(entryId).orElseThrow(
            () -> new IllegalStateException("Entry with id " + entryId + " does not exists")
        );

        // A null or empty title keeps the stored one; e.g. title "" with done true only marks the
        // entry done.
        if (title != null && title.length() > 0 && !Objects.equals(entry.getTitle(), title)) {
            entry.setTitle(title);
        }
        if (entry.isDone() != done) {
            entry.setDone(done);
        }
        return entry;
    }
    
}
