import React from 'react';
import {AppRegistry, Text} from 'react-native';

// MainActivity renders the component registered under this name.
AppRegistry.registerComponent('bimviewer', () => () => <Text>bimviewer</Text>);
