/*
 * Keeps three collections of string ids, for unlocked, visited and clicked entries, as lists
 * without duplicates. The update method merges another instance into this one and only ever adds
 * ids.
 */
package pl.pelrovex.powstaniestyczniowegra.prototyp.engine.scenario;

import java.util.ArrayList;

public class HistoryContent {

    private ArrayList<String> unlocked = new ArrayList<>();
    private ArrayList<String> visited  = new ArrayList<>();
    private ArrayList<String> clicked  = new ArrayList<>();
    
    public boolean isUnlocked(String id) {
        return unlocked.contains(id);
    }
    
    public void unlock(String id) {
        // Null and empty ids are ignored, and a repeated id is not stored twice.
        if(id != null && ! id.isEmpty() ) {
            if( ! unlocked.contains(id)) {
                unlocked.add(id);
            }
        }
    }

    public boolean isVisited(String id) {
        return visited.contains(id);
    }
    
    public void visit(String id) {
        if(id != null && ! id.isEmpty() ) {
            if( ! visited.contains(id)) {
                visited.add(id);
            }
        }
    }

    public boolean isClicked(int colId, int rowId, String bookId) {
        // The key is the plain concatenation also built by setClicked: book "b", column 1, row 23
        // gives "b123".
        return clicked.contains(bookId + colId  + rowId);
    }
    
    public void setClicked(int colId, int rowId, String bookId) {
        // join to one index
        setClicked(bookId + colId + rowId);
    }
    
    /**
     * Unlike unlock and visit, this accepts any id, including null or empty ones.
     */
    public void setClicked(String id) {
        if( ! clicked.contains(id)) {
            clicked.add(id);
        }
    }

    public void clear() {
        unlocked.clear();
        visited.clear();
        clicked.clear();
    }

    public void update(HistoryContent notSaved) {
        // Goes through unlock, setClicked and visit, so ids already held here stay single and
        // nothing is removed.
        for(String id : notSaved.unlocked) {
            unlock(id);
        }
        
        for(String id : notSaved.clicked) {
            setClicked(id);
        }
        
        for(String id : notSaved.visited) {
            visit(id);
        }
    }
}
